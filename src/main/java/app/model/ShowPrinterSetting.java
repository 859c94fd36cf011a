package app.model;

import p1.d_2;

public final class ShowPrinterSetting extends ConfigSetting {

    /**
     * Shared instance; printer settings default to shown, Boolean.TRUE.
     */
    public static final ShowPrinterSetting instance = new ShowPrinterSetting(new d_2(
            "config_show_printer_settings"), Boolean.TRUE);

    public ShowPrinterSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
