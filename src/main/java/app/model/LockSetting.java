package app.model;

import p1.d_2;

public final class LockSetting extends SettingBase {

    /**
     * Shared instance, last in SettingBase.all, defaulting to Boolean.FALSE.
     */
    public static final LockSetting instance = new LockSetting(new d_2("lock"), Boolean.FALSE);

    public LockSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
