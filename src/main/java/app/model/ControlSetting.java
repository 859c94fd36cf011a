package app.model;

import p1.d_2;

public final class ControlSetting extends SettingBase {

    /**
     * Shared instance; default is 0L, a Long, like units and total.
     */
    public static final ControlSetting instance = new ControlSetting(new d_2("control"), 0L);

    public ControlSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
