/*
 * Base GATT event: the gatt plus a boxed status, which the handlers unbox and compare to 0 for
 * success.
 */
package app.ble.transport;

import android.bluetooth.BluetoothGatt;

public class GattRequest {

    public final BluetoothGatt gatt;

    public final Integer status;

    public GattRequest(BluetoothGatt bluetoothGatt, Integer num) {
        this.gatt = bluetoothGatt;
        this.status = num;
    }
}
