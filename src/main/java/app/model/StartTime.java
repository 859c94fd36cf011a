package app.model;

import p1.d_2;

/**
 * Long default 0L, the same type as the Stored* counters.
 */
public final class StartTime extends SettingBase {

    // Properties

    public static final StartTime DEFAULT = new StartTime(new d_2("start_time"), 0L);

    // Initialization

    public StartTime(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
