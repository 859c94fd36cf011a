/*
 * Supplies a shared config entry under "config_disable_invain" defaulting to false, one of the
 * entries enumerated by ConfigSetting.all.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class DisableInvainSetting extends ConfigSetting {

    public static final DisableInvainSetting instance = new DisableInvainSetting(new Preferences.Key(
            "config_disable_invain"), Boolean.FALSE);

    public DisableInvainSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
