/*
 * SettingBase entry for the rides key, built once as DEFAULT with the Integer 0 as its default
 * value.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class RidesCount extends SettingBase {

    // Properties

    public static final RidesCount DEFAULT = new RidesCount(new Preferences.Key("rides"), 0);

    // Initialization

    public RidesCount(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
