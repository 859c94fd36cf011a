package app.model;

import p1.d_2;

/**
 * Long counter starting at 0L, like the other Stored* settings.
 */
public final class StoredControl extends SettingBase {

    // Properties

    public static final StoredControl DEFAULT = new StoredControl(new d_2("stored_control"), 0L);

    // Initialization

    public StoredControl(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
