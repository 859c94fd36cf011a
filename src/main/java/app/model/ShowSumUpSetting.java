package app.model;

import p1.d_2;

public final class ShowSumUpSetting extends ConfigSetting {

    /**
     * Shared instance; SumUp settings default to shown, Boolean.TRUE.
     */
    public static final ShowSumUpSetting instance = new ShowSumUpSetting(new d_2(
            "config_show_sum_up_settings"), Boolean.TRUE);

    public ShowSumUpSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
