package app.model;

import p1.d_2;

/**
 * Long default 0L like the other Stored* counters, not an Integer.
 */
public final class StoredUnits extends SettingBase {

    // Properties

    public static final StoredUnits DEFAULT = new StoredUnits(new d_2("stored_units"), 0L);

    // Initialization

    public StoredUnits(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
