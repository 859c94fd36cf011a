package app.model;

import p1.d_2;

public final class HideModeSetting extends ConfigSetting {

    /**
     * Shared instance; hide mode defaults to off, Boolean.FALSE.
     */
    public static final HideModeSetting instance = new HideModeSetting(new d_2(
            "config_hide_mode"), Boolean.FALSE);

    public HideModeSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
