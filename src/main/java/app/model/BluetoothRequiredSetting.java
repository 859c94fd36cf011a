/*
 * Supplies a shared config entry for the key "config_bluetooth_required" with default false;
 * ConfigSetting.all includes it among the other config entries.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class BluetoothRequiredSetting extends ConfigSetting {

    public static final BluetoothRequiredSetting instance = new BluetoothRequiredSetting(
            new Preferences.Key("config_bluetooth_required"), Boolean.FALSE);

    public BluetoothRequiredSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
