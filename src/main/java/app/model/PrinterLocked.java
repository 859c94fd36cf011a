package app.model;

import p1.d_2;

/**
 * Defaults to false; its counterpart PrinterEnabled defaults to true.
 */
public final class PrinterLocked extends ConfigSetting {

    // Properties

    public static final PrinterLocked DEFAULT = new PrinterLocked(new d_2("config_printer_locked"), false);

    // Initialization

    public PrinterLocked(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
