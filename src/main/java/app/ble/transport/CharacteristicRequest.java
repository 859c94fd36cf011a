/*
 * Carries a characteristic read, write or change event to GattMessageHandler: the gatt and status
 * from GattRequest, plus the characteristic and the value bytes it reported.
 */
package app.ble.transport;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public final class CharacteristicRequest extends GattRequest {

    public final BluetoothGattCharacteristic characteristic;

    public final byte[] value;

    public CharacteristicRequest(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, Integer num, byte[] value) {
        super(bluetoothGatt, num);
        this.characteristic = bluetoothGattCharacteristic;
        this.value = value;
    }
}
