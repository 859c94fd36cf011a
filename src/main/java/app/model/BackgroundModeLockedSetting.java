package app.model;

import p1.d_2;

public final class BackgroundModeLockedSetting extends ConfigSetting {

    /**
     * Shared instance; background mode defaults to unlocked, via Boolean.FALSE.
     */
    public static final BackgroundModeLockedSetting instance = new BackgroundModeLockedSetting(
            new d_2("config_background_mode_locked"), Boolean.FALSE);

    public BackgroundModeLockedSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
