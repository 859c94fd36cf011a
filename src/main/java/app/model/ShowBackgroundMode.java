/*
 * ConfigSetting for config_show_background_mode whose shared DEFAULT instance carries true,
 * passing key and default straight to the ConfigSetting constructor.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class ShowBackgroundMode extends ConfigSetting {

    // Properties

    public static final ShowBackgroundMode DEFAULT = new ShowBackgroundMode(new Preferences.Key("config_show_background_mode"), true);

    // Initialization

    public ShowBackgroundMode(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
