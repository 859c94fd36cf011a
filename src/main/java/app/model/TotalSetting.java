/*
 * Supplies a shared runtime setting under the key "total" with the long default 0L;
 * SettingBase.all includes it.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class TotalSetting extends SettingBase {

    public static final TotalSetting instance = new TotalSetting(new Preferences.Key("total"), 0L);

    public TotalSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
