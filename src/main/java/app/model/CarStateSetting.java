/*
 * Supplies a shared runtime setting built with a string key, "car_state", defaulting to
 * "AVAILABLE"; SettingBase.all includes it alongside the tour state.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class CarStateSetting extends SettingBase {

    public static final CarStateSetting instance = new CarStateSetting(PreferencesKeys.stringKey(
            "car_state"), "AVAILABLE");

    public CarStateSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
