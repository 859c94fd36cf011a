/*
 * Supplies a shared config entry for this initialized flag with default false, built with a plain
 * Preferences.Key and listed in ConfigSetting.all.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class InitializedFlatPaySetting extends ConfigSetting {

    public static final InitializedFlatPaySetting instance = new InitializedFlatPaySetting(
            new Preferences.Key("config_initialized_flat_pay_settings"), Boolean.FALSE);

    public InitializedFlatPaySetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
