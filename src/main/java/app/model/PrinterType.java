package app.model;

import androidx.datastore.preferences.core.PreferencesKeys;

import androidx.datastore.preferences.core.Preferences;

/**
 * Text setting with STAR as its default; key built via PreferencesKeys.stringKey.
 */
public final class PrinterType extends ConfigSetting {

    // Properties

    public static final PrinterType DEFAULT = new PrinterType(PreferencesKeys.stringKey("config_printer_type"), "STAR");

    // Initialization

    public PrinterType(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
