package app.model;

import p1.d_2;

/**
 * Long default 0L, matching StoredControl, StoredTotal and StoredUnits.
 */
public final class StoredOccupied extends SettingBase {

    // Properties

    public static final StoredOccupied DEFAULT = new StoredOccupied(new d_2("stored_occupied"), 0L);

    // Initialization

    public StoredOccupied(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
