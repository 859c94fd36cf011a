/*
 * Supplies a shared config entry for "config_create_church_person" whose default is false; the
 * instance appears in ConfigSetting.all among the other entries.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class CreateChurchPersonSetting extends ConfigSetting {

    public static final CreateChurchPersonSetting instance = new CreateChurchPersonSetting(
            new Preferences.Key("config_create_church_person"), Boolean.FALSE);

    public CreateChurchPersonSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
