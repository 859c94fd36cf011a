/*
 * ConfigSetting under config_initialized_printer_settings with a false default, held by one shared
 * DEFAULT instance; SumUpSettingsInitialized mirrors it for its own key.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class PrinterSettingsInitialized extends ConfigSetting {

    // Properties

    public static final PrinterSettingsInitialized DEFAULT = new PrinterSettingsInitialized(new Preferences.Key("config_initialized_printer_settings"), false);

    // Initialization

    public PrinterSettingsInitialized(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
