package app.model;

import app.util.ExtensionsKt;

import androidx.datastore.preferences.core.Preferences;

/**
 * Stored as text starting at STOPPED; its key is built with ExtensionsKt.stringKey.
 */
public final class DriveState extends SettingBase {

    // Properties

    public static final DriveState DEFAULT = new DriveState(ExtensionsKt.stringKey("state"), "STOPPED");

    // Initialization

    public DriveState(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
