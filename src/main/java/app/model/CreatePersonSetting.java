package app.model;

import p1.d_2;

public final class CreatePersonSetting extends ConfigSetting {

    /**
     * Shared instance; person creation defaults to off, Boolean.FALSE.
     */
    public static final CreatePersonSetting instance = new CreatePersonSetting(new d_2(
            "config_create_person"), Boolean.FALSE);

    public CreatePersonSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
