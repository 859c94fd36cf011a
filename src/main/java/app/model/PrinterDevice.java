package app.model;

import app.util.ExtensionsKt;

import p1.d_2;

/**
 * Text setting keyed via ExtensionsKt.stringKey, matching the other string-valued settings.
 */
public final class PrinterDevice extends ConfigSetting {

    // Properties

    public static final PrinterDevice DEFAULT = new PrinterDevice(ExtensionsKt.stringKey("config_printer_device"), "");

    // Initialization

    public PrinterDevice(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
