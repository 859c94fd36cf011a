package app.model;

import p1.d_2;

public final class SumUpLockedSetting extends ConfigSetting {

    /**
     * Shared instance; default Boolean.FALSE, so SumUp starts unlocked.
     */
    public static final SumUpLockedSetting instance = new SumUpLockedSetting(new d_2(
            "config_sum_up_locked"), Boolean.FALSE);

    public SumUpLockedSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
