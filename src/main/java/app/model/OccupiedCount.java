package app.model;

import p1.d_2;

/**
 * Counter setting whose default is a Long 0L, unlike RidesCount's Integer.
 */
public final class OccupiedCount extends SettingBase {

    // Properties

    public static final OccupiedCount DEFAULT = new OccupiedCount(new d_2("occupied"), 0L);

    // Initialization

    public OccupiedCount(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
