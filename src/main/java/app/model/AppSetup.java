/*
 * Declares a ConfigSetting under the preferences key app_setup, with a shared DEFAULT instance
 * whose default value is false.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class AppSetup extends ConfigSetting {

    // Properties

    public static final AppSetup DEFAULT = new AppSetup(new Preferences.Key("app_setup"), false);

    // Initialization

    public AppSetup(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
