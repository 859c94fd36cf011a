/*
 * ConfigSetting for config_mobile_pay_enabled; unlike MobilePayLocked, its shared DEFAULT instance
 * defaults to true rather than false.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class MobilePayEnabled extends ConfigSetting {

    // Properties

    public static final MobilePayEnabled DEFAULT = new MobilePayEnabled(new Preferences.Key("config_mobile_pay_enabled"), true);

    // Initialization

    public MobilePayEnabled(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
