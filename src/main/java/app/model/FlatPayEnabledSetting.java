package app.model;

import p1.d_2;

public final class FlatPayEnabledSetting extends ConfigSetting {

    /**
     * Shared instance; FlatPay defaults to disabled, unlike SumUp, which defaults to TRUE.
     */
    public static final FlatPayEnabledSetting instance = new FlatPayEnabledSetting(new d_2(
            "config_flat_pay_enabled"), Boolean.FALSE);

    public FlatPayEnabledSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
