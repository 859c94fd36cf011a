package app.model;

import androidx.datastore.preferences.core.Preferences;
import r9.h0_2;

public final class CarStateSetting extends SettingBase {

    /**
     * Shared instance; car state defaults to the string AVAILABLE, like tour state.
     */
    public static final CarStateSetting instance = new CarStateSetting(h0_2.c0(
            "car_state"), "AVAILABLE");

    public CarStateSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
