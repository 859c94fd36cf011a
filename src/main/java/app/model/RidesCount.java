package app.model;

import p1.d_2;

/**
 * Default is an Integer 0, not a Long like OccupiedCount.
 */
public final class RidesCount extends SettingBase {

    // Properties

    public static final RidesCount DEFAULT = new RidesCount(new d_2("rides"), 0);

    // Initialization

    public RidesCount(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
