package app.model;

import androidx.datastore.preferences.core.Preferences;
import r9.h0_2;

public final class TourStateSetting extends SettingBase {

    /**
     * Shared instance; tour state defaults to the string AVAILABLE, not an enum.
     */
    public static final TourStateSetting instance = new TourStateSetting(h0_2.c0(
            "tour_state"), "AVAILABLE");

    public TourStateSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
