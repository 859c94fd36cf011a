/*
 * Supplies a shared config entry with the string key "central" and default "N/A"; it is the last
 * element of ConfigSetting.all.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class CentralSetting extends ConfigSetting {

    public static final CentralSetting instance = new CentralSetting(
            PreferencesKeys.stringKey("central"), "N/A");

    public CentralSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
