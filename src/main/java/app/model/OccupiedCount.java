/*
 * SettingBase entry under the key occupied; its DEFAULT instance carries 0L, a Long, unlike the
 * Integer 0 of RidesCount.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class OccupiedCount extends SettingBase {

    // Properties

    public static final OccupiedCount DEFAULT = new OccupiedCount(new Preferences.Key("occupied"), 0L);

    // Initialization

    public OccupiedCount(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
