// Stand-in for the card-payment SDK's BtSmartReceiver (the GATT callback of a reader connection),
// which is not part of this source tree. It hands every callback, as the message codes
// app.ble.transport.GattMessageHandler reads, to its own thread.
package com.fenvevo.reader.core.garnetec.transport;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.HandlerThread;

import app.ble.transport.CharacteristicRequest;
import app.ble.transport.ConnectionStateEvent;
import app.ble.transport.DescriptorRequest;
import app.ble.transport.GattCallbackListener;
import app.ble.transport.GattMessageHandler;
import app.ble.transport.GattRequest;

public final class BtSmartReceiver extends BluetoothGattCallback {
    /** Handler on [c] that runs GattMessageHandler type 0. */
    public final Handler a;
    public final GattCallbackListener b;
    public final HandlerThread c;
    /** Set on close; later callbacks are dropped. */
    public volatile boolean d;

    public BtSmartReceiver(GattCallbackListener listener) {
        this.b = listener;
        this.c = new HandlerThread("BtSmart-Callbacks");
        this.c.start();
        this.a = new Handler(this.c.getLooper(), new GattMessageHandler(this, 0));
    }

    private void post(int what, Object obj) {
        if (!d) {
            a.obtainMessage(what, obj).sendToTarget();
        }
    }

    private static byte[] copy(byte[] value) {
        return value == null ? null : value.clone();
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        ConnectionStateEvent event = new ConnectionStateEvent(gatt, status);
        event.newState = newState;
        post(1, event);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        post(2, new GattRequest(gatt, status));
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        post(3, new CharacteristicRequest(gatt, characteristic, status, copy(characteristic.getValue())));
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
        post(3, new CharacteristicRequest(gatt, characteristic, status, copy(value)));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        post(4, new CharacteristicRequest(gatt, characteristic, status, copy(characteristic.getValue())));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        post(5, new CharacteristicRequest(gatt, characteristic, 0, copy(characteristic.getValue())));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        post(5, new CharacteristicRequest(gatt, characteristic, 0, copy(value)));
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        post(6, new DescriptorRequest(gatt, descriptor, status, copy(descriptor.getValue())));
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value) {
        post(6, new DescriptorRequest(gatt, descriptor, status, copy(value)));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        post(7, new DescriptorRequest(gatt, descriptor, status, copy(descriptor.getValue())));
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        post(8, new GattRequest(gatt, status));
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        post(9, new GattRequest(gatt, status));
    }
}
