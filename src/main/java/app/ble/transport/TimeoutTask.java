/*
 * Task whose behaviour is picked by type. Type 0 fails the transport when the wake-up wait
 * expires. Type 1 makes sure the device is bonded before enabling notifications on the read
 * characteristic. Any other type queues a single zero byte for the command characteristic.
 */
package app.ble.transport;

import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;

import com.fenvevo.reader.core.garnetec.transport.BtSmartStackProtector;

import devicehelpers.AppUtils;

import java.util.Objects;

import app.receivers.DeviceEventReceiver;

import app.util2.ByteUtils;

public final class TimeoutTask implements Runnable {
    public final int type;
    public final GattTransport transport;

    public TimeoutTask(GattTransport gattTransport, int i) {
        this.type = i;
        this.transport = gattTransport;
    }

    @Override
    public final void run() {
        int i = this.type;
        GattTransport gattTransport = this.transport;
        switch (i) {
            case 0:
                ByteUtils.logDebug("Wakeup timeout reached");
                gattTransport.reportCommunicationFailure();
                return;
            case 1:
                BtSmartStackProtector btSmartStackProtector = gattTransport.stackProtector;
                // Every pending callback on timeoutHandler is cancelled first, so no earlier
                // timeout can fire after this check.
                gattTransport.timeoutHandler.removeCallbacksAndMessages(null);
                // Proceeds when g is set and either state is 2 (connected) or the build is internal.
                if (btSmartStackProtector.g != null && (gattTransport.cardReaderManager.buildInfo.isInternalBuild() || btSmartStackProtector.h == 2)) {
                    BluetoothDevice device = btSmartStackProtector.g.getDevice();
                    int bondState = device.getBondState();
                    AppUtils.checkConnectionState(bondState);
                    // 12 is BluetoothDevice.BOND_BONDED. In any other state, a receiver for bond
                    // state changes is registered, createBond is started, and the task returns
                    // without enabling notifications.
                    if (bondState != 12) {
                        gattTransport.gattReceiver = new DeviceEventReceiver(gattTransport, 1);
                        IntentFilter intentFilter = new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED");
                        gattTransport.context.registerReceiver(gattTransport.gattReceiver, intentFilter);
                        Objects.toString(device);
                        device.createBond();
                        return;
                    }
                    gattTransport.listener.installInitTimeout();
                    // A null read characteristic means bonding finished before services were set
                    // up, so connection setup is requested again instead.
                    if (gattTransport.readCharacteristic == null) {
                        ByteUtils.logDebug("Bonding triggered before service discovery, triggering services discovery again");
                        gattTransport.requestConnectionSettings();
                        return;
                    }
                    gattTransport.enableNotifications(gattTransport.readCharacteristic);
                    return;
                }
                ByteUtils.logDebug("Transport no longer connected");
                gattTransport.reportCommunicationFailure();
                return;
            default:
                BtSmartStackProtector btSmartStackProtector2 = gattTransport.stackProtector;
                // The write goes through the action queue like any other, so it waits behind
                // whatever action is in flight.
                btSmartStackProtector2.c.enqueue(new CharacteristicWriteAction(btSmartStackProtector2, gattTransport.commandCharacteristic, new byte[]{0}));
                return;
        }
    }
}
