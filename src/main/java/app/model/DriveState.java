package app.model;

import androidx.datastore.preferences.core.PreferencesKeys;

import androidx.datastore.preferences.core.Preferences;

/**
 * Stored as text starting at STOPPED; its key is built with PreferencesKeys.stringKey.
 */
public final class DriveState extends SettingBase {

    // Properties

    public static final DriveState DEFAULT = new DriveState(PreferencesKeys.stringKey("state"), "STOPPED");

    // Initialization

    public DriveState(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
