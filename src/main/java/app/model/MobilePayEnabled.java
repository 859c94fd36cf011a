package app.model;

import p1.d_2;

/**
 * Defaults to true, while its counterpart MobilePayLocked defaults to false.
 */
public final class MobilePayEnabled extends ConfigSetting {

    // Properties

    public static final MobilePayEnabled DEFAULT = new MobilePayEnabled(new d_2("config_mobile_pay_enabled"), true);

    // Initialization

    public MobilePayEnabled(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
