/*
 * SettingBase entry under start_time, with a DEFAULT instance whose default value is the Long 0L
 * rather than an Integer.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class StartTime extends SettingBase {

    // Properties

    public static final StartTime DEFAULT = new StartTime(new Preferences.Key("start_time"), 0L);

    // Initialization

    public StartTime(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
