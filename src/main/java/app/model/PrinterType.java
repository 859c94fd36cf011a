package app.model;

import app.util.ExtensionsKt;

import p1.d_2;

/**
 * Text setting with STAR as its default; key built via ExtensionsKt.stringKey.
 */
public final class PrinterType extends ConfigSetting {

    // Properties

    public static final PrinterType DEFAULT = new PrinterType(ExtensionsKt.stringKey("config_printer_type"), "STAR");

    // Initialization

    public PrinterType(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
