/*
 * SettingBase entry keyed stored_control; its DEFAULT carries 0L, the same Long default as the
 * other stored_ settings.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class StoredControl extends SettingBase {

    // Properties

    public static final StoredControl DEFAULT = new StoredControl(new Preferences.Key("stored_control"), 0L);

    // Initialization

    public StoredControl(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
