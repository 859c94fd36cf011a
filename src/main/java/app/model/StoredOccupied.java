/*
 * SettingBase entry for stored_occupied, with a shared DEFAULT whose default is the Long 0L, like
 * StoredControl and StoredTotal.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class StoredOccupied extends SettingBase {

    // Properties

    public static final StoredOccupied DEFAULT = new StoredOccupied(new Preferences.Key("stored_occupied"), 0L);

    // Initialization

    public StoredOccupied(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
