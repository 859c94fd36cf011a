package app.model;

import p1.d_2;

/**
 * Boolean config setting that starts true until switched off.
 */
public final class ShowBackgroundMode extends ConfigSetting {

    // Properties

    public static final ShowBackgroundMode DEFAULT = new ShowBackgroundMode(new d_2("config_show_background_mode"), true);

    // Initialization

    public ShowBackgroundMode(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
