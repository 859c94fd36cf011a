package app.model;

import p1.d_2;

public final class InitializedSetting extends SettingBase {

    /**
     * Shared instance, first in SettingBase.all, defaulting to Boolean.FALSE.
     */
    public static final InitializedSetting instance = new InitializedSetting(
            new d_2("initialized"), Boolean.FALSE);

    public InitializedSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
