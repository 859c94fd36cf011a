package app.model;

import p1.d_2;

public final class InitializedMobilePaySetting extends ConfigSetting {

    /**
     * Shared instance; mobile pay settings start as not initialized, Boolean.FALSE.
     */
    public static final InitializedMobilePaySetting instance = new InitializedMobilePaySetting(
            new d_2("config_initialized_mobile_pay_settings"), Boolean.FALSE);

    public InitializedMobilePaySetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
