package app.model;

import p1.d_2;

public final class FlatPayLockedSetting extends ConfigSetting {

    /**
     * Shared instance; default Boolean.FALSE, so FlatPay starts unlocked.
     */
    public static final FlatPayLockedSetting instance = new FlatPayLockedSetting(new d_2(
            "config_flat_pay_locked"), Boolean.FALSE);

    public FlatPayLockedSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
