/*
 * ConfigSetting for config_mobile_pay_locked whose shared DEFAULT instance carries false, the
 * opposite default of MobilePayEnabled's true.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class MobilePayLocked extends ConfigSetting {

    // Properties

    public static final MobilePayLocked DEFAULT = new MobilePayLocked(new Preferences.Key("config_mobile_pay_locked"), false);

    // Initialization

    public MobilePayLocked(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
