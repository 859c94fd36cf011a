/*
 * SettingBase entry keyed tariff; its DEFAULT instance carries the Integer 0 as default, not a
 * Long.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class Tariff extends SettingBase {

    // Properties

    public static final Tariff DEFAULT = new Tariff(new Preferences.Key("tariff"), 0);

    // Initialization

    public Tariff(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}
