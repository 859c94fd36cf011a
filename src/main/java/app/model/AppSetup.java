package app.model;

import p1.d_2;

/**
 * Starts false, so setup reads as not done until true is stored.
 */
public final class AppSetup extends ConfigSetting {

    // Properties

    public static final AppSetup DEFAULT = new AppSetup(new d_2("app_setup"), false);

    // Initialization

    public AppSetup(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
