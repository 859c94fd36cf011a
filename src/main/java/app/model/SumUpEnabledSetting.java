/*
 * Supplies a shared config entry for this enabled flag with default true rather than false;
 * ConfigSetting.all includes it.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class SumUpEnabledSetting extends ConfigSetting {

    public static final SumUpEnabledSetting instance = new SumUpEnabledSetting(new Preferences.Key(
            "config_sum_up_enabled"), Boolean.TRUE);

    public SumUpEnabledSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
