/*
 * Supplies a shared config entry for this initialized flag with default false, built with a plain
 * Preferences.Key and listed in ConfigSetting.all.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class InitializedMobilePaySetting extends ConfigSetting {

    public static final InitializedMobilePaySetting instance = new InitializedMobilePaySetting(
            new Preferences.Key("config_initialized_mobile_pay_settings"), Boolean.FALSE);

    public InitializedMobilePaySetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
