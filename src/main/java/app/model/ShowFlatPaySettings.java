/*
 * ConfigSetting for config_show_flat_pay_settings; the one DEFAULT instance carries true, and the
 * constructor forwards both arguments to ConfigSetting unchanged.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class ShowFlatPaySettings extends ConfigSetting {

    // Properties

    public static final ShowFlatPaySettings DEFAULT = new ShowFlatPaySettings(new Preferences.Key("config_show_flat_pay_settings"), true);

    // Initialization

    public ShowFlatPaySettings(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
