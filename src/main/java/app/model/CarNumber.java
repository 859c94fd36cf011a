package app.model;

import p1.d_2;

/**
 * Integer default 0, so an unset car number reads as zero.
 */
public final class CarNumber extends ConfigSetting {

    // Properties

    public static final CarNumber DEFAULT = new CarNumber(new d_2("car_number"), 0);

    // Initialization

    public CarNumber(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}
