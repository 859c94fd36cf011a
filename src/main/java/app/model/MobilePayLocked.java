package app.model;

import p1.d_2;

/**
 * Defaults to false, while MobilePayEnabled beside it defaults to true.
 */
public final class MobilePayLocked extends ConfigSetting {

    // Properties

    public static final MobilePayLocked DEFAULT = new MobilePayLocked(new d_2("config_mobile_pay_locked"), false);

    // Initialization

    public MobilePayLocked(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
