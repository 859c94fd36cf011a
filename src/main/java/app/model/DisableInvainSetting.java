package app.model;

import p1.d_2;

public final class DisableInvainSetting extends ConfigSetting {

    /**
     * Shared instance; this flag defaults to Boolean.FALSE.
     */
    public static final DisableInvainSetting instance = new DisableInvainSetting(new d_2(
            "config_disable_invain"), Boolean.FALSE);

    public DisableInvainSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
