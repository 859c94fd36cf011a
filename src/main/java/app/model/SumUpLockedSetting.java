/*
 * Supplies a shared config entry for this locked flag with default false, built with a plain
 * Preferences.Key; ConfigSetting.all includes it.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class SumUpLockedSetting extends ConfigSetting {

    public static final SumUpLockedSetting instance = new SumUpLockedSetting(new Preferences.Key(
            "config_sum_up_locked"), Boolean.FALSE);

    public SumUpLockedSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
