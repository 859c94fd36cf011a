/*
 * ConfigSetting keyed config_printer_enabled; the DEFAULT instance carries true, while
 * PrinterLocked defaults to false.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class PrinterEnabled extends ConfigSetting {

    // Properties

    public static final PrinterEnabled DEFAULT = new PrinterEnabled(new Preferences.Key("config_printer_enabled"), true);

    // Initialization

    public PrinterEnabled(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
