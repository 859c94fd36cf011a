package app.model;

import p1.d_2;

public final class ShowMobilePaySetting extends ConfigSetting {

    /**
     * Shared instance; mobile pay settings default to shown, Boolean.TRUE.
     */
    public static final ShowMobilePaySetting instance = new ShowMobilePaySetting(new d_2(
            "config_show_mobile_pay_settings"), Boolean.TRUE);

    public ShowMobilePaySetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
