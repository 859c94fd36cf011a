/*
 * Supplies a shared config entry for this show flag with default true rather than false;
 * ConfigSetting.all includes it.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class ShowSumUpSetting extends ConfigSetting {

    public static final ShowSumUpSetting instance = new ShowSumUpSetting(new Preferences.Key(
            "config_show_sum_up_settings"), Boolean.TRUE);

    public ShowSumUpSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
