/*
 * Supplies a shared config entry for "config_create_prebooked_tour" whose default is false; the
 * instance appears in ConfigSetting.all among the other entries.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class CreatePrebookedTourSetting extends ConfigSetting {

    public static final CreatePrebookedTourSetting instance = new CreatePrebookedTourSetting(
            new Preferences.Key("config_create_prebooked_tour"), Boolean.FALSE);

    public CreatePrebookedTourSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
