/*
 * Supplies a shared config entry for "config_initialized_background_mode" whose default is false;
 * ConfigSetting.all lists it just before the background mode display entry.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class InitializedBackgroundModeSetting extends ConfigSetting {

    public static final InitializedBackgroundModeSetting instance = new InitializedBackgroundModeSetting(
            new Preferences.Key("config_initialized_background_mode"), Boolean.FALSE);

    public InitializedBackgroundModeSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
