package app.model;

import p1.d_2;

public final class BluetoothRequiredSetting extends ConfigSetting {

    /**
     * Shared instance; Bluetooth defaults to not required, Boolean.FALSE.
     */
    public static final BluetoothRequiredSetting instance = new BluetoothRequiredSetting(
            new d_2("config_bluetooth_required"), Boolean.FALSE);

    public BluetoothRequiredSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}
