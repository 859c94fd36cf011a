/*
 * ConfigSetting keyed config_printer_locked, exposing a single shared DEFAULT instance whose
 * default value is false.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class PrinterLocked extends ConfigSetting {

    // Properties

    public static final PrinterLocked DEFAULT = new PrinterLocked(new Preferences.Key("config_printer_locked"), false);

    // Initialization

    public PrinterLocked(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
