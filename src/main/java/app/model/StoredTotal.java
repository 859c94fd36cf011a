/*
 * SettingBase entry keyed stored_total; the DEFAULT instance passes the Long 0L to SettingBase as
 * its default value.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class StoredTotal extends SettingBase {

    // Properties

    public static final StoredTotal DEFAULT = new StoredTotal(new Preferences.Key("stored_total"), 0L);

    // Initialization

    public StoredTotal(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
