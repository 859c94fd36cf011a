/*
 * Supplies a shared config entry under "config_create_now_tour" defaulting to false, one of the
 * entries enumerated by ConfigSetting.all.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class CreateNowTourSetting extends ConfigSetting {

    public static final CreateNowTourSetting instance = new CreateNowTourSetting(new Preferences.Key(
            "config_create_now_tour"), Boolean.FALSE);

    public CreateNowTourSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
