/*
 * Supplies a shared config entry for the key "config_background_mode_locked" with default false,
 * listed in ConfigSetting.all and read through the inherited final getters.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class BackgroundModeLockedSetting extends ConfigSetting {

    public static final BackgroundModeLockedSetting instance = new BackgroundModeLockedSetting(
            new Preferences.Key("config_background_mode_locked"), Boolean.FALSE);

    public BackgroundModeLockedSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
