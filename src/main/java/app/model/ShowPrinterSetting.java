/*
 * Supplies a shared config entry under "config_show_printer_settings" with default true rather
 * than false; ConfigSetting.all includes it.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class ShowPrinterSetting extends ConfigSetting {

    public static final ShowPrinterSetting instance = new ShowPrinterSetting(new Preferences.Key(
            "config_show_printer_settings"), Boolean.TRUE);

    public ShowPrinterSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
