package app.model;

import p1.d_2;

/**
 * Integer default 0, unlike the Long defaults of the Stored* counters.
 */
public final class Tariff extends SettingBase {

    // Properties

    public static final Tariff DEFAULT = new Tariff(new d_2("tariff"), 0);

    // Initialization

    public Tariff(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
