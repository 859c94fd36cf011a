/*
 * Supplies a shared runtime setting under the key "buffered_price" with the long default 0L; it is
 * one of the entries SettingBase.all returns.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class BufferedPriceSetting extends SettingBase {

    public static final BufferedPriceSetting instance = new BufferedPriceSetting(new Preferences.Key(
            "buffered_price"), 0L);

    public BufferedPriceSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
