/*
 * Supplies a shared config entry under "config_hide_mode" with default false, listed in
 * ConfigSetting.all.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class HideModeSetting extends ConfigSetting {

    public static final HideModeSetting instance = new HideModeSetting(new Preferences.Key(
            "config_hide_mode"), Boolean.FALSE);

    public HideModeSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
