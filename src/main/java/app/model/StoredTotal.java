package app.model;

import p1.d_2;

/**
 * Long default 0L, the same type as the other Stored* counters.
 */
public final class StoredTotal extends SettingBase {

    // Properties

    public static final StoredTotal DEFAULT = new StoredTotal(new d_2("stored_total"), 0L);

    // Initialization

    public StoredTotal(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
