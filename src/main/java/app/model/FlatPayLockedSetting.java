/*
 * Supplies a shared config entry for this locked flag with default false, built with a plain
 * Preferences.Key and listed in ConfigSetting.all.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class FlatPayLockedSetting extends ConfigSetting {

    public static final FlatPayLockedSetting instance = new FlatPayLockedSetting(new Preferences.Key(
            "config_flat_pay_locked"), Boolean.FALSE);

    public FlatPayLockedSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
