package app.model;

import androidx.datastore.preferences.core.Preferences;

/**
 * Whether the taximeter has gone to DRIVING on the current ride (DrivingDurationCoroutine sets it). Not the
 * lock: a locked meter neither starts driving nor ends a ride.
 */
public final class MeterRunningSetting extends SettingBase {

    public static final MeterRunningSetting instance = new MeterRunningSetting(new Preferences.Key("meter_running"), Boolean.FALSE);

    public MeterRunningSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
