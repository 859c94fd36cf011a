/*
 * ConfigSetting under config_initialized_sum_up_settings; the shared DEFAULT carries false, laid
 * out like PrinterSettingsInitialized but with its own key.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class SumUpSettingsInitialized extends ConfigSetting {

    // Properties

    public static final SumUpSettingsInitialized DEFAULT = new SumUpSettingsInitialized(new Preferences.Key("config_initialized_sum_up_settings"), false);

    // Initialization

    public SumUpSettingsInitialized(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
