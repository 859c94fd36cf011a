package app.model;

import p1.d_2;

public final class CreatePrebookedTourSetting extends ConfigSetting {

    /**
     * Shared instance; prebooked tour creation defaults to off, Boolean.FALSE.
     */
    public static final CreatePrebookedTourSetting instance = new CreatePrebookedTourSetting(
            new d_2("config_create_prebooked_tour"), Boolean.FALSE);

    public CreatePrebookedTourSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
