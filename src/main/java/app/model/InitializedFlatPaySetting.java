package app.model;

import p1.d_2;

public final class InitializedFlatPaySetting extends ConfigSetting {

    /**
     * Shared instance; FlatPay settings start as not initialized, Boolean.FALSE.
     */
    public static final InitializedFlatPaySetting instance = new InitializedFlatPaySetting(
            new d_2("config_initialized_flat_pay_settings"), Boolean.FALSE);

    public InitializedFlatPaySetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
