/*
 * Runs GATT operations on the BtSmart-Worker thread's Handler, where each message code selects one
 * BluetoothGatt call and message.obj is its argument. Code 10 discovers services, 20 and 30 read
 * and write a characteristic, 40 and 50 read and write a descriptor, and 60 enables notifications.
 * When a call returns false the request was not started, so no GATT callback will follow. In that
 * case the handler logs it and runs the shared callback instead.
 */
package app.ble.transport;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;

import app.util2.ByteUtils;
import app.callbacks.StackProtectorCallback;

public final class GattCallbackHandler implements Handler.Callback {

    public final BluetoothGatt gatt;

    public final StackProtectorCallback callback;

    public GattCallbackHandler(BluetoothGatt bluetoothGatt, StackProtectorCallback taggedWrapper) {
        this.gatt = bluetoothGatt;
        this.callback = taggedWrapper;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        StackProtectorCallback taggedWrapper = this.callback;
        BluetoothGatt bluetoothGatt = this.gatt;
        // Code 10 takes no payload and is handled outside the switch; every other code needs a
        // message.obj of the type its case casts to, or a ClassCastException is thrown.
        if (i != 10) {
            switch (i) {
                case 20:
                    BluetoothGattCharacteristic readCharacteristic = (BluetoothGattCharacteristic) message.obj;
                    if (!bluetoothGatt.readCharacteristic(readCharacteristic)) {
                        ByteUtils.logInfo(new StringBuilder("Error reading characteristic ").append(readCharacteristic.getUuid()).toString());
                        taggedWrapper.run();
                        break;
                    }
                    break;
                case 30:
                    PendingCharacteristicWrite pendingCharacteristicWrite = (PendingCharacteristicWrite) message.obj;
                    // The value is set on the characteristic here, on the worker thread, right
                    // before writeCharacteristic sends it, so the bytes sent are exactly those
                    // carried in PendingCharacteristicWrite.
                    BluetoothGattCharacteristic writeCharacteristic = pendingCharacteristicWrite.characteristic;
                    byte[] value = pendingCharacteristicWrite.value;
                    ByteUtils.bytesToHex(value);
                    Objects.toString(writeCharacteristic.getUuid());
                    writeCharacteristic.setValue(value);
                    if (!bluetoothGatt.writeCharacteristic(writeCharacteristic)) {
                        ByteUtils.logInfo(new StringBuilder("Error writing characteristic ").append(writeCharacteristic.getUuid()).toString());
                        taggedWrapper.run();
                        break;
                    }
                    break;
                case 40:
                    BluetoothGattDescriptor readDescriptor = (BluetoothGattDescriptor) message.obj;
                    if (!bluetoothGatt.readDescriptor(readDescriptor)) {
                        ByteUtils.logInfo(new StringBuilder("Error reading descriptor ").append(readDescriptor.getUuid()).toString());
                        taggedWrapper.run();
                        break;
                    }
                    break;
                case 50:
                    BluetoothGattDescriptor writeDescriptor = (BluetoothGattDescriptor) message.obj;
                    // writeDescriptor sends whatever value the descriptor already holds, because
                    // this message carries no bytes of its own.
                    if (!bluetoothGatt.writeDescriptor(writeDescriptor)) {
                        ByteUtils.logInfo(new StringBuilder("Error writing descriptor ").append(writeDescriptor.getUuid()).toString());
                        taggedWrapper.run();
                        break;
                    }
                    break;
                case 60:
                    BluetoothGattCharacteristic notifyCharacteristic = (BluetoothGattCharacteristic) message.obj;
                    Objects.toString(notifyCharacteristic.getUuid());
                    // setCharacteristicNotification only changes local state and produces no GATT
                    // callback, so unlike the other codes no event handler reacts to a success
                    // here.
                    if (!bluetoothGatt.setCharacteristicNotification(notifyCharacteristic, true)) {
                        ByteUtils.logInfo(new StringBuilder("Error enabling notifications for ").append(notifyCharacteristic.getUuid()).toString());
                        taggedWrapper.run();
                        break;
                    }
                    break;
                default:
                    // Unknown codes throw rather than being dropped, which exposes any sender
                    // using a code this switch does not know.
                    throw new IllegalArgumentException("Unkown message type");
            }
        } else if (!bluetoothGatt.discoverServices()) {
            ByteUtils.logInfo("Error discovering services");
            taggedWrapper.run();
        }
        // Returns true for every handled code, so the Handler's own handleMessage is never
        // consulted.
        return true;
    }
}
