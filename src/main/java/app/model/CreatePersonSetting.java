/*
 * Supplies a shared config entry under "config_create_person" defaulting to false, one of the
 * entries enumerated by ConfigSetting.all.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class CreatePersonSetting extends ConfigSetting {

    public static final CreatePersonSetting instance = new CreatePersonSetting(new Preferences.Key(
            "config_create_person"), Boolean.FALSE);

    public CreatePersonSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
