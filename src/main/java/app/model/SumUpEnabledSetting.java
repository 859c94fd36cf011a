package app.model;

import p1.d_2;

public final class SumUpEnabledSetting extends ConfigSetting {

    /**
     * Shared instance; SumUp defaults to enabled, Boolean.TRUE.
     */
    public static final SumUpEnabledSetting instance = new SumUpEnabledSetting(new d_2(
            "config_sum_up_enabled"), Boolean.TRUE);

    public SumUpEnabledSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
