/*
 * Supplies a shared config entry with the string key "theme_selected" and the default "pink"; it
 * is listed in ConfigSetting.all among the other config entries.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class ThemeSelectedSetting extends ConfigSetting {

    public static final ThemeSelectedSetting instance = new ThemeSelectedSetting(
            PreferencesKeys.stringKey("theme_selected"), "pink");

    public ThemeSelectedSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
