package app.model;

import p1.d_2;

public final class CreateNowTourSetting extends ConfigSetting {

    /**
     * Default is Boolean.FALSE, so now tour creation starts switched off.
     */
    public static final CreateNowTourSetting instance = new CreateNowTourSetting(new d_2(
            "config_create_now_tour"), Boolean.FALSE);

    public CreateNowTourSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
