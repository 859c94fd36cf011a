package app.model;

import app.util.ExtensionsKt;

import androidx.datastore.preferences.core.Preferences;

/**
 * Text setting; like the other string settings, its key comes from ExtensionsKt.stringKey.
 */
public final class SerialNumber extends SettingBase {

    // Properties

    public static final SerialNumber DEFAULT = new SerialNumber(ExtensionsKt.stringKey("serialnumber"), "");

    // Initialization

    public SerialNumber(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
