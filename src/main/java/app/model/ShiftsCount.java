package app.model;

import p1.d_2;

/**
 * Integer default 0; ShiftsCount and RidesCount use Integers, not Longs.
 */
public final class ShiftsCount extends SettingBase {

    // Properties

    public static final ShiftsCount DEFAULT = new ShiftsCount(new d_2("shifts"), 0);

    // Initialization

    public ShiftsCount(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
