/*
 * Supplies a shared runtime setting under the key "lock" with default false; it is the last entry
 * of SettingBase.all.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class LockSetting extends SettingBase {

    public static final LockSetting instance = new LockSetting(new Preferences.Key("lock"), Boolean.FALSE);

    public LockSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
