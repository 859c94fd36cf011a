/*
 * Supplies a shared runtime setting with the string key "tour_state", defaulting to "AVAILABLE"
 * like CarStateSetting; SettingBase.all includes it.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class TourStateSetting extends SettingBase {

    public static final TourStateSetting instance = new TourStateSetting(PreferencesKeys.stringKey(
            "tour_state"), "AVAILABLE");

    public TourStateSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
