/*
 * Connection change event; the constructor leaves newState at 0 until it is assigned.
 */
package app.ble.transport;

import android.bluetooth.BluetoothGatt;

public final class ConnectionStateEvent extends GattRequest {

    public int newState;

    public ConnectionStateEvent(BluetoothGatt bluetoothGatt, Integer num) {
        super(bluetoothGatt, num);
    }
}
