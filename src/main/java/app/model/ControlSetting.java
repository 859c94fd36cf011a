/*
 * Supplies a shared runtime setting under the key "control" with the long default 0L;
 * SettingBase.all includes it.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class ControlSetting extends SettingBase {

    public static final ControlSetting instance = new ControlSetting(new Preferences.Key("control"), 0L);

    public ControlSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
