/*
 * Supplies a shared config entry for this enabled flag with default false, built with a plain
 * Preferences.Key and listed in ConfigSetting.all.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class FlatPayEnabledSetting extends ConfigSetting {

    public static final FlatPayEnabledSetting instance = new FlatPayEnabledSetting(new Preferences.Key(
            "config_flat_pay_enabled"), Boolean.FALSE);

    public FlatPayEnabledSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
