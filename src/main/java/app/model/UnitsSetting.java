/*
 * Supplies a shared runtime setting under the key "units" with the long default 0L;
 * SettingBase.all includes it.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class UnitsSetting extends SettingBase {

    public static final UnitsSetting instance = new UnitsSetting(new Preferences.Key("units"), 0L);

    public UnitsSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
