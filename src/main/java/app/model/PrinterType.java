package app.model;

import app.util.ExtensionsKt;

import androidx.datastore.preferences.core.Preferences;

/**
 * Text setting with STAR as its default; key built via ExtensionsKt.stringKey.
 */
public final class PrinterType extends ConfigSetting {

    // Properties

    public static final PrinterType DEFAULT = new PrinterType(ExtensionsKt.stringKey("config_printer_type"), "STAR");

    // Initialization

    public PrinterType(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
