// Stand-in for the card-payment SDK's BtSmartStackProtector (owner of one BLE GATT connection),
// which is not part of this source tree. Only the members the tree uses; the connection steps
// themselves are in app.ble.transport.
package com.fenvevo.reader.core.garnetec.transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;

import app.ble.transport.ActionQueue;
import app.ble.transport.GattCallbackListener;
import app.callbacks.StackProtectorCallback;

public final class BtSmartStackProtector implements GattCallbackListener {
    public final Context a;
    /** Runs when a GATT step fails (the transport's failure callback). */
    public final StackProtectorCallback b;
    /** GATT actions, one at a time. */
    public final ActionQueue c;
    /** The GATT callback passed to connectGatt. */
    public final BtSmartReceiver d;
    /** Worker that makes the GATT calls; set once connected. */
    public Handler e;
    public final BluetoothAdapter f;
    /** The connection; set once connected. */
    public BluetoothGatt g;
    /** BluetoothProfile state: 0 disconnected, 1 connecting, 2 connected, 3 disconnecting. */
    public int h;

    public BtSmartStackProtector(Context context, StackProtectorCallback callback, RemoteConfig remoteConfig, CardReaderManager cardReaderManager) {
        this.a = context;
        this.b = callback;
        this.c = new ActionQueue(this);
        this.d = new BtSmartReceiver(this);
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.f = manager != null ? manager.getAdapter() : null;
    }
}
