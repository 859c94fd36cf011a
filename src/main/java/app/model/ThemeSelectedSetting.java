package app.model;

import androidx.datastore.preferences.core.Preferences;
import r9.h0_2;

public final class ThemeSelectedSetting extends ConfigSetting {

    /**
     * Shared instance; the theme is stored by name and defaults to pink.
     */
    public static final ThemeSelectedSetting instance = new ThemeSelectedSetting(
            h0_2.c0("theme_selected"), "pink");

    public ThemeSelectedSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
