package app.model;

import androidx.datastore.preferences.core.PreferencesKeys;

import androidx.datastore.preferences.core.Preferences;

/**
 * Text setting; like the other string settings, its key comes from PreferencesKeys.stringKey.
 */
public final class SerialNumber extends SettingBase {

    // Properties

    public static final SerialNumber DEFAULT = new SerialNumber(PreferencesKeys.stringKey("serialnumber"), "");

    // Initialization

    public SerialNumber(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
