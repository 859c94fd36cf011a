/*
 * Dispatches GATT events delivered as Handler messages: message.what names the event, and
 * message.obj carries a GattRequest subtype with the gatt, the status and any value. Most cases
 * clear the ActionQueue's current action and call processNext on success, which is what moves
 * queued GATT operations forward; on failure they log and run the protector's callback b. The
 * connected case builds the worker thread and handler that GattCallbackHandler and the queued
 * actions rely on. The later cases drive GattTransport from service discovery through notification
 * setup to readiness. Once the transport is disposed its updates are skipped, but the queue is
 * still advanced.
 */
package app.ble.transport;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.ble.BleUuids;

import com.fenvevo.reader.core.model.ReaderParameters;
import com.fenvevo.reader.core.garnetec.transport.BtSmartReceiver;
import com.fenvevo.reader.core.garnetec.transport.BtSmartStackProtector;

import devicehelpers.AppUtils;

import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

import app.util2.ByteUtils;

import app.callbacks.StackProtectorCallback;

/**
 * type 0 handles GATT events for a BtSmartReceiver; target must be one, or the cast fails. Any
 * other type handles nothing.
 */
public final class GattMessageHandler implements Handler.Callback {
    public final int type;
    public final Object target;

    public GattMessageHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.type) {
            case 0:
                {
                    // Every case casts this listener to BtSmartStackProtector, so it must be one;
                    // the protector's callback b in turn holds the GattTransport as its target.
                    GattCallbackListener callbackListener = ((BtSmartReceiver) target).b;
                    switch (message.what) {
                        // Connection state changed
                        case 1:
                            {
                                ConnectionStateEvent event = (ConnectionStateEvent) message.obj;
                                BluetoothGatt gatt = event.gatt;
                                int newState = event.newState;
                                BtSmartStackProtector protector = (BtSmartStackProtector) callbackListener;
                                StackProtectorCallback transportCallback = protector.b;
                                AppUtils.logConnectionState(newState);
                                // h is recorded for every state, so ActionQueue.processNext treats
                                // any state other than 2 as disconnected and stops executing
                                // actions.
                                protector.h = newState;
                                if (newState == 2) {
                                    protector.g = gatt;
                                    // Each connection starts a fresh HandlerThread named
                                    // BtSmart-Worker. Its Handler, stored in e, is where queued
                                    // actions post their GATT calls, and its GattCallbackHandler
                                    // runs a StackProtectorCallback of type 20 when a call fails
                                    // to start.
                                    HandlerThread thread = new HandlerThread("BtSmart-Worker");
                                    thread.start();
                                    GattCallbackHandler callbackHandler = new GattCallbackHandler(protector.g, new StackProtectorCallback(protector, 20));
                                    protector.e = new Handler(thread.getLooper(), callbackHandler);
                                    GattTransport transport = (GattTransport) ((StackProtectorCallback) transportCallback).target;
                                    if (transport.isDisposed()) {
                                        break;
                                    }
                                    // Requested only while the transport is still live; a disposed
                                    // transport has the connection recorded but gets no follow-up.
                                    transport.requestConnectionSettings();
                                    break;
                                }
                                if (newState == 0) {
                                    // On disconnect the queue is emptied before the transport is
                                    // told, so actions still pending from this link never run.
                                    protector.c.clear();
                                    GattTransport transport = (GattTransport) ((StackProtectorCallback) transportCallback).target;
                                    if (transport.isDisposed()) {
                                        break;
                                    }
                                    transport.clearState();
                                    transport.listener.onTransportDisconnected();
                                }
                                break;
                            }
                        // Services discovered
                        case 2:
                            {
                                GattRequest request = (GattRequest) message.obj;
                                BluetoothGatt gatt = request.gatt;
                                int status = request.status;
                                BtSmartStackProtector protector = (BtSmartStackProtector) callbackListener;
                                StackProtectorCallback transportCallback = protector.b;
                                protector.c.current = null;
                                // Status 0 is BluetoothGatt.GATT_SUCCESS, which is the same
                                // success test used by every case below.
                                if (status == 0) {
                                    GattTransport transport = (GattTransport) ((StackProtectorCallback) transportCallback).target;
                                    if (transport.isDisposed()) {
                                        break;
                                    }
                                    BtSmartStackProtector stackProtector = transport.stackProtector;
                                    BluetoothGatt connectedGatt = stackProtector.g;
                                    // Candidate services are tried in the order getServices
                                    // returns them, and the first UUID that the connected gatt
                                    // offers wins. For example, with a list [A, B] and a device
                                    // that has only B, getService(A) is null and B is taken.
                                    Iterator iterator = transport.getServices().iterator();
                                    UUID uuid;
                                    do {
                                        // An exhausted or empty list means no service matched, so
                                        // the transport is failed and the method returns at once.
                                        if (!iterator.hasNext()) {
                                            ByteUtils.logInfo("'Discovery failed: No card reader service found");
                                            transport.reportCommunicationFailure();
                                            return true;
                                        }
                                        uuid = (UUID) iterator.next();
                                    } while (stackProtector.g.getService(uuid) == null);
                                    Objects.toString(uuid);
                                    BluetoothGattService service = connectedGatt.getService(uuid);
                                    transport.profileUuid = service.getUuid();
                                    transport.handleService(service);
                                    break;
                                }
                                ByteUtils.logInfo(new StringBuilder("Discovery failed! Status code:").append(AppUtils.statusName(status)).toString());
                                ((StackProtectorCallback) transportCallback).run();
                                break;
                            }
                        // Characteristic read
                        case 3:
                            {
                                CharacteristicRequest request = (CharacteristicRequest) message.obj;
                                BluetoothGatt gatt = request.gatt;
                                int status = request.status;
                                byte[] value = request.value;
                                BtSmartStackProtector protector = (BtSmartStackProtector) callbackListener;
                                StackProtectorCallback transportCallback = protector.b;
                                ActionQueue queue = protector.c;
                                // current is cleared before the status check, so a failed read
                                // also frees the queue, though only success calls processNext.
                                queue.current = null;
                                if (status == 0) {
                                    ByteUtils.bytesToHex(value);
                                    queue.processNext();
                                    break;
                                }
                                ByteUtils.logInfo(new StringBuilder("Error reading characteristic! Status code: ").append(AppUtils.statusName(status))
                                        .toString());
                                ((StackProtectorCallback) transportCallback).run();
                                break;
                            }
                        // Characteristic written
                        case 4:
                            {
                                CharacteristicRequest request = (CharacteristicRequest) message.obj;
                                BluetoothGatt gatt = request.gatt;
                                BluetoothGattCharacteristic characteristic = request.characteristic;
                                int status = request.status;
                                byte[] value = request.value;
                                BtSmartStackProtector protector = (BtSmartStackProtector) callbackListener;
                                StackProtectorCallback transportCallback = protector.b;
                                ActionQueue queue = protector.c;
                                queue.current = null;
                                if (status == 0) {
                                    Objects.toString(characteristic.getUuid());
                                    ByteUtils.bytesToHex(value);
                                    // processNext runs before the transport is examined, so the
                                    // next queued write can already be posted while this one is
                                    // being counted.
                                    queue.processNext();
                                    GattTransport transport = (GattTransport) ((StackProtectorCallback) transportCallback).target;
                                    if (transport.isDisposed()) {
                                        break;
                                    }
                                    if (characteristic.equals(transport.writeCharacteristic)) {
                                        // queueSize drops by one per successful write on the write
                                        // characteristic, and onMessageSent fires only on reaching
                                        // 0. For example, from 3 it goes 2, 1, 0, and only the
                                        // third write triggers the listener.
                                        if (--transport.queueSize == 0) {
                                            transport.listener.onMessageSent();
                                        }
                                        break;
                                    }
                                    if (characteristic.equals(transport.commandCharacteristic)) {
                                        boolean readerFlag = transport.readerParameters.e;
                                    }
                                    break;
                                }
                                ByteUtils.logInfo(new StringBuilder("Error writing characteristic! Status code ").append(AppUtils.statusName(status))
                                        .toString());
                                ((StackProtectorCallback) transportCallback).run();
                                break;
                            }
                        // Characteristic changed
                        case 5:
                            {
                                CharacteristicRequest request = (CharacteristicRequest) message.obj;
                                BluetoothGatt gatt = request.gatt;
                                BluetoothGattCharacteristic characteristic = request.characteristic;
                                byte[] value = request.value;
                                BtSmartStackProtector protector = (BtSmartStackProtector) callbackListener;
                                Objects.toString(characteristic.getUuid());
                                ByteUtils.bytesToHex(value);
                                // Change events carry no status, so current is cleared and the
                                // queue advanced every time.
                                ActionQueue queue = protector.c;
                                queue.current = null;
                                queue.processNext();
                                GattTransport transport = (GattTransport) ((StackProtectorCallback) protector.b).target;
                                ReaderParameters parameters = transport.readerParameters;
                                if (transport.isDisposed()) {
                                    break;
                                }
                                if (characteristic.equals(transport.indicateCharacteristic)) {
                                    TransportListener listener = transport.listener;
                                    // The first byte of the value is taken as statusCode, so an
                                    // empty value throws ArrayIndexOutOfBoundsException.
                                    transport.statusCode = value[0];
                                    ByteUtils.bytesToHex(value);
                                    // Codes 48 and 51 go to the block after this if, and codes 49
                                    // and 52 are handled inside it; every other code reaches the
                                    // first break and is ignored.
                                    if (transport.statusCode.byteValue() != 48 && transport.statusCode.byteValue() != 51) {
                                        // Codes 49 and 52 act only on the first report after a
                                        // reset; once connected or initialized is set, repeats are
                                        // ignored.
                                        if (transport.statusCode.byteValue() != 49 && transport.statusCode.byteValue() != 52
                                                || transport.connected || transport.initialized) {
                                            break;
                                        }
                                        // initialized blocks re-entry here until a successful
                                        // descriptor write in case 7 or a sleep report below
                                        // clears it.
                                        transport.initialized = true;
                                        Handler timeoutHandler = transport.timeoutHandler;
                                        listener.onReaderSleeping(false);
                                        boolean readerFlag = parameters.e;
                                        // Only code 49 defers setup, and only when the service
                                        // UUID needs bonding or parameter e or f is set. In that
                                        // case, pending timeouts are cancelled and TimeoutTask
                                        // type 1 runs 2000 ms later to check the bond. Code 52, or
                                        // code 49 without those conditions, goes straight to
                                        // enabling notifications.
                                        if (transport.statusCode.byteValue() == 49
                                                && (BleUuids.requiresBonding(parameters.serviceUuid) || parameters.e || parameters.f)) {
                                            timeoutHandler.removeCallbacksAndMessages(null);
                                            timeoutHandler.postDelayed(new TimeoutTask(transport, 1), 2000L);
                                            break;
                                        }
                                        timeoutHandler.removeCallbacksAndMessages(null);
                                        // Case 7 marks the transport connected once the
                                        // configuration descriptor of this same read
                                        // characteristic has been written.
                                        transport.enableNotifications(transport.readCharacteristic);
                                        break;
                                    }
                                    // Codes 48 and 51 arriving before setup has started make the
                                    // transport send its command through writeCommand.
                                    if (!transport.connected && !transport.initialized) {
                                        transport.writeCommand();
                                        break;
                                    }
                                    // After setup has started, the same codes count as the reader
                                    // going to sleep only for the primary or secondary reader
                                    // UUID. Then connected and initialized are reset, so the next
                                    // 49 or 52 starts setup again.
                                    UUID readerUuid = parameters.serviceUuid;
                                    if (!BleUuids.PRIMARY_READER_UUID.equals(readerUuid)) {
                                        UUID otherReaderUuid = parameters.serviceUuid;
                                        if (!BleUuids.SECONDARY_READER_UUID.equals(otherReaderUuid)) {
                                            break;
                                        }
                                    }
                                    listener.onReaderSleeping(true);
                                    transport.connected = false;
                                    transport.initialized = false;
                                    break;
                                }
                                if (characteristic.equals(transport.readCharacteristic)) {
                                    // Data on the read characteristic is fed to commandBuffer as
                                    // it arrives; changes on any other characteristic only advance
                                    // the queue.
                                    transport.commandBuffer.feed(value);
                                }
                                break;
                            }
                        // Descriptor read
                        case 6:
                            {
                                DescriptorRequest request = (DescriptorRequest) message.obj;
                                BluetoothGatt gatt = request.gatt;
                                int status = request.status;
                                byte[] value = request.value;
                                BtSmartStackProtector protector = (BtSmartStackProtector) callbackListener;
                                StackProtectorCallback transportCallback = protector.b;
                                ActionQueue queue = protector.c;
                                // Descriptor reads follow the same pattern as characteristic reads
                                // in case 3.
                                queue.current = null;
                                if (status == 0) {
                                    ByteUtils.bytesToHex(value);
                                    queue.processNext();
                                    break;
                                }
                                ByteUtils.logInfo(new StringBuilder("Error reading mDescriptor! Status code: ").append(AppUtils.statusName(status))
                                        .toString());
                                ((StackProtectorCallback) transportCallback).run();
                                break;
                            }
                        // Descriptor written
                        case 7:
                            {
                                DescriptorRequest request = (DescriptorRequest) message.obj;
                                BluetoothGatt gatt = request.gatt;
                                BluetoothGattDescriptor descriptor = request.descriptor;
                                int status = request.status;
                                byte[] value = request.value;
                                BtSmartStackProtector protector = (BtSmartStackProtector) callbackListener;
                                StackProtectorCallback transportCallback = protector.b;
                                ActionQueue queue = protector.c;
                                queue.current = null;
                                if (status == 0) {
                                    ByteUtils.bytesToHex(value);
                                    queue.processNext();
                                    GattTransport transport = (GattTransport) ((StackProtectorCallback) transportCallback).target;
                                    // Only the client characteristic configuration descriptor of the read characteristic matters here
                                    if (transport.isDisposed() || !descriptor.getCharacteristic().equals(transport.readCharacteristic) || !descriptor.getUuid()
                                            .equals(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))) {
                                        break;
                                    }
                                    // Success sets connected and clears initialized together, so a
                                    // later indication with 49 or 52 is ignored until a sleep
                                    // report resets connected.
                                    transport.initialized = false;
                                    transport.connected = true;
                                    transport.notifyTransportReady();
                                    break;
                                }
                                ByteUtils.logInfo(new StringBuilder("Error writing descriptor! Status code ").append(AppUtils.statusName(status))
                                        .toString());
                                ((StackProtectorCallback) transportCallback).run();
                                break;
                            }
                        case 8:
                            {
                                // Event 8 carries only gatt and status, and neither is checked; it
                                // just frees the queue for the next action.
                                GattRequest request = (GattRequest) message.obj;
                                BluetoothGatt gatt = request.gatt;
                                ActionQueue queue = ((BtSmartStackProtector) callbackListener).c;
                                queue.current = null;
                                queue.processNext();
                                break;
                            }
                        case 9:
                            {
                                // status is unboxed with intValue, so a null status throws
                                // NullPointerException. Otherwise status 0 sets largeMtu to true
                                // and anything else sets it to false, and message 10 is sent to
                                // the worker handler whatever the result.
                                boolean success = ((GattRequest) message.obj).status.intValue() == 0;
                                GattTransport transport = (GattTransport) ((StackProtectorCallback) ((BtSmartStackProtector) callbackListener).b).target;
                                transport.largeMtu = success;
                                // Continue with service discovery
                                transport.stackProtector.e.obtainMessage(10).sendToTarget();
                                break;
                            }
                        default:
                            // Unknown event codes throw, with the code appended to the exception
                            // message.
                            throw new IllegalArgumentException(new StringBuilder("Unknown message type").append(message.what)
                                    .toString());
                    }
                    return true;
                }
            default:
                {
                    // Any other type was material's SnackbarManager timeout handler, merged in by
                    // R8; its lock, records and cancel are package-private, and no handler of
                    // another type is built. Returning false lets the Handler fall back to its
                    // own handleMessage.
                    return false;
                }
        }
    }
}
