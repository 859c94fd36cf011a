/*
 * Supplies a shared config entry for "config_create_selfassigned_tour" whose default is false; the
 * instance appears in ConfigSetting.all among the other entries.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class CreateSelfassignedTourSetting extends ConfigSetting {

    public static final CreateSelfassignedTourSetting instance = new CreateSelfassignedTourSetting(
            new Preferences.Key("config_create_selfassigned_tour"), Boolean.FALSE);

    public CreateSelfassignedTourSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
