package app.model;

import p1.d_2;

public final class BackgroundModeEnabledSetting extends ConfigSetting {

    /**
     * Shared instance; background mode defaults to off, via Boolean.FALSE.
     */
    public static final BackgroundModeEnabledSetting instance = new BackgroundModeEnabledSetting(
            new d_2("config_background_mode_enabled"), Boolean.FALSE);

    public BackgroundModeEnabledSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
