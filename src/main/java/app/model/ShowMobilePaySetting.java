/*
 * Supplies a shared config entry for this show flag with default true rather than false, built
 * with a plain Preferences.Key; ConfigSetting.all includes it.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class ShowMobilePaySetting extends ConfigSetting {

    public static final ShowMobilePaySetting instance = new ShowMobilePaySetting(new Preferences.Key(
            "config_show_mobile_pay_settings"), Boolean.TRUE);

    public ShowMobilePaySetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
