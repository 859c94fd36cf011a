/*
 * Supplies a shared config entry pairing the preference key "config_background_mode_enabled" with
 * the default false; the instance is listed in ConfigSetting.all.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class BackgroundModeEnabledSetting extends ConfigSetting {

    public static final BackgroundModeEnabledSetting instance = new BackgroundModeEnabledSetting(
            new Preferences.Key("config_background_mode_enabled"), Boolean.FALSE);

    public BackgroundModeEnabledSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
