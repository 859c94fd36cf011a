package app.model;

import p1.d_2;

/**
 * Defaults to true, while PrinterLocked defaults to false.
 */
public final class PrinterEnabled extends ConfigSetting {

    // Properties

    public static final PrinterEnabled DEFAULT = new PrinterEnabled(new d_2("config_printer_enabled"), true);

    // Initialization

    public PrinterEnabled(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
