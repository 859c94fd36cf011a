/*
 * Queued characteristic write. execute hands the characteristic and bytes to the protector's
 * worker handler as message 30, and GattCallbackHandler then sets the value and writes it.
 */
package app.ble.transport;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Message;

import com.fenvevo.reader.core.garnetec.transport.BtSmartStackProtector;

public final class CharacteristicWriteAction extends Action {

    public final BluetoothGattCharacteristic characteristic;

    public final byte[] value;
    public final BtSmartStackProtector protector;

    public CharacteristicWriteAction(BtSmartStackProtector btSmartStackProtector, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] value) {
        this.protector = btSmartStackProtector;
        this.characteristic = bluetoothGattCharacteristic;
        this.value = value;
    }

    @Override
    public final void execute() {
        // The worker handler e is built in GattMessageHandler when the connection reaches state 2.
        Handler handler = this.protector.e;
        PendingCharacteristicWrite pendingCharacteristicWrite = new PendingCharacteristicWrite(this.characteristic, this.value);
        Message obtainMessage = handler.obtainMessage(30, pendingCharacteristicWrite);
        // The write is posted 5 ms late rather than at once; current stays set until the write
        // callback, case 4 of GattMessageHandler, clears it.
        handler.sendMessageDelayed(obtainMessage, 5L);
    }
}
