package app.model;

import p1.d_2;

/**
 * Starts false until something stores true under this config key.
 */
public final class SumUpSettingsInitialized extends ConfigSetting {

    // Properties

    public static final SumUpSettingsInitialized DEFAULT = new SumUpSettingsInitialized(new d_2("config_initialized_sum_up_settings"), false);

    // Initialization

    public SumUpSettingsInitialized(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
