/*
 * Carries a descriptor read or write event to GattMessageHandler: the gatt and status from
 * GattRequest, plus the descriptor and the value bytes reported with it.
 */
package app.ble.transport;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

public final class DescriptorRequest extends GattRequest {

    public final BluetoothGattDescriptor descriptor;

    public final byte[] value;

    public DescriptorRequest(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, Integer num, byte[] value) {
        super(bluetoothGatt, num);
        this.descriptor = bluetoothGattDescriptor;
        this.value = value;
    }
}
