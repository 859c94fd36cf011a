package app.model;

import p1.d_2;

public final class CreateChurchPersonSetting extends ConfigSetting {

    /**
     * Shared instance; church person creation defaults to off, Boolean.FALSE.
     */
    public static final CreateChurchPersonSetting instance = new CreateChurchPersonSetting(
            new d_2("config_create_church_person"), Boolean.FALSE);

    public CreateChurchPersonSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
