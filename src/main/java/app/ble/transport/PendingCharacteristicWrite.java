/*
 * Pairs a characteristic with the bytes to write. CharacteristicWriteAction sends it as the
 * message 30 payload, and the worker writes exactly these bytes.
 */
package app.ble.transport;

import android.bluetooth.BluetoothGattCharacteristic;

public final class PendingCharacteristicWrite {

    public final BluetoothGattCharacteristic characteristic;

    public final byte[] value;

    public PendingCharacteristicWrite(BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] value) {
        this.characteristic = bluetoothGattCharacteristic;
        this.value = value;
    }
}
