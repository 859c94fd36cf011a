package app.model;

import p1.d_2;

public final class CreateSelfassignedTourSetting extends ConfigSetting {

    /**
     * Shared instance; self-assigned tour creation defaults to off, Boolean.FALSE.
     */
    public static final CreateSelfassignedTourSetting instance = new CreateSelfassignedTourSetting(
            new d_2("config_create_selfassigned_tour"), Boolean.FALSE);

    public CreateSelfassignedTourSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
