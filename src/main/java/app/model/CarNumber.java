/*
 * ConfigSetting bound to the car_number preferences key, with a DEFAULT instance whose default
 * value is the Integer 0.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class CarNumber extends ConfigSetting {

    // Properties

    public static final CarNumber DEFAULT = new CarNumber(new Preferences.Key("car_number"), 0);

    // Initialization

    public CarNumber(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
