/*
 * SettingBase entry for stored_units, built once as DEFAULT with a Long 0L default forwarded to
 * the SettingBase constructor.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class StoredUnits extends SettingBase {

    // Properties

    public static final StoredUnits DEFAULT = new StoredUnits(new Preferences.Key("stored_units"), 0L);

    // Initialization

    public StoredUnits(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
