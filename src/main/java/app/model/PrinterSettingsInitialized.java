package app.model;

import p1.d_2;

/**
 * Starts false until true is stored under this config key.
 */
public final class PrinterSettingsInitialized extends ConfigSetting {

    // Properties

    public static final PrinterSettingsInitialized DEFAULT = new PrinterSettingsInitialized(new d_2("config_initialized_printer_settings"), false);

    // Initialization

    public PrinterSettingsInitialized(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
