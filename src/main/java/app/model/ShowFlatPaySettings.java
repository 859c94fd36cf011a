package app.model;

import p1.d_2;

/**
 * Starts true, so this option stays on unless switched off.
 */
public final class ShowFlatPaySettings extends ConfigSetting {

    // Properties

    public static final ShowFlatPaySettings DEFAULT = new ShowFlatPaySettings(new d_2("config_show_flat_pay_settings"), true);

    // Initialization

    public ShowFlatPaySettings(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
