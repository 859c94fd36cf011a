package app.model;

import p1.d_2;

public final class InitializedBackgroundModeSetting extends ConfigSetting {

    /**
     * Shared instance; starts as Boolean.FALSE, marking background mode settings as not yet
     * initialized.
     */
    public static final InitializedBackgroundModeSetting instance = new InitializedBackgroundModeSetting(
            new d_2("config_initialized_background_mode"), Boolean.FALSE);

    public InitializedBackgroundModeSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
