/*
 * SettingBase entry under the shifts key; the shared DEFAULT carries an Integer 0, matching
 * RidesCount rather than the Long counters.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class ShiftsCount extends SettingBase {

    // Properties

    public static final ShiftsCount DEFAULT = new ShiftsCount(new Preferences.Key("shifts"), 0);

    // Initialization

    public ShiftsCount(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
