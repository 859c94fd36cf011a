package app.model;

import p1.d_2;

public final class TotalSetting extends SettingBase {

    /**
     * Shared instance; default is 0L, a Long, not an Integer.
     */
    public static final TotalSetting instance = new TotalSetting(new d_2("total"), 0L);

    public TotalSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
