/*
 * Queued GATT operation chosen by type: type 0 enables notifications on a characteristic through
 * worker message 60, and any other type writes a descriptor through message 50. target must be a
 * BluetoothGattCharacteristic for type 0 and a BluetoothGattDescriptor otherwise, or execute
 * throws ClassCastException.
 */
package app.ble.transport;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Parcelable;

import com.fenvevo.reader.core.garnetec.transport.BtSmartStackProtector;

public final class GattOperationAction extends Action {
    public final int type;

    public final Parcelable target;

    public final BtSmartStackProtector protector;

    public GattOperationAction(BtSmartStackProtector btSmartStackProtector, Parcelable parcelable, int i) {
        this.type = i;
        this.protector = btSmartStackProtector;
        this.target = parcelable;
    }

    @Override
    public final void execute() {
        switch (this.type) {
            case 0:
                BtSmartStackProtector btSmartStackProtector = this.protector;
                // Enabling notifications produces no GATT callback that would clear current, so it
                // is cleared here before the request is posted.
                btSmartStackProtector.c.current = null;
                BluetoothGattCharacteristic bluetoothGattCharacteristic = (BluetoothGattCharacteristic) this.target;
                Handler handler = btSmartStackProtector.e;
                handler.sendMessage(handler.obtainMessage(60, bluetoothGattCharacteristic));
                return;
            default:
                BluetoothGattDescriptor bluetoothGattDescriptor = (BluetoothGattDescriptor) this.target;
                Handler workerHandler = this.protector.e;
                workerHandler.sendMessage(workerHandler.obtainMessage(50, bluetoothGattDescriptor));
                return;
        }
    }
}
