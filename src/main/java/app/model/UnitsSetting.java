package app.model;

import p1.d_2;

public final class UnitsSetting extends SettingBase {

    /**
     * Shared instance; default is 0L, a Long, not an Integer.
     */
    public static final UnitsSetting instance = new UnitsSetting(new d_2("units"), 0L);

    public UnitsSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
