/*
 * Supplies a shared config entry with the string key "config_code" and an empty-string default; it
 * is listed in ConfigSetting.all like the other config entries.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class ConfigCodeSetting extends ConfigSetting {

    public static final ConfigCodeSetting instance = new ConfigCodeSetting(
            PreferencesKeys.stringKey("config_code"), "");

    public ConfigCodeSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
