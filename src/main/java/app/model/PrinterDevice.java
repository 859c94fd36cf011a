package app.model;

import androidx.datastore.preferences.core.PreferencesKeys;

import androidx.datastore.preferences.core.Preferences;

/**
 * Text setting keyed via PreferencesKeys.stringKey, matching the other string-valued settings.
 */
public final class PrinterDevice extends ConfigSetting {

    // Properties

    public static final PrinterDevice DEFAULT = new PrinterDevice(PreferencesKeys.stringKey("config_printer_device"), "");

    // Initialization

    public PrinterDevice(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
