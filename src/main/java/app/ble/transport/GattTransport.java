/*
 * Connects to a card reader over Bluetooth LE GATT and carries command bytes both ways, for a
 * subclass that supplies the services, characteristics and command payload. The constructor starts
 * connectGatt at once through the BtSmartStackProtector. send wraps a payload, cuts it into
 * write-sized chunks and queues them on the protector's queue. writeCommand queues the command
 * payload and posts a response timeout, while onFrame unwraps incoming frames, drops repeated
 * wake-up responses and passes the rest to the TransportListener. Failures go through
 * reportCommunicationFailure, which closes the transport once and raises a single fatal error.
 */
package app.ble.transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.SystemClock;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.model.ReaderParameters;
import com.fenvevo.reader.core.garnetec.transport.BtSmartReceiver;
import com.fenvevo.reader.core.garnetec.transport.BtSmartStackProtector;

import app.ble.BleUuids;
import app.callbacks.StackProtectorCallback;
import app.cardreader.DeviceMap;
import app.garnetec.FrameFeeder;
import app.garnetec.FrameListener;
import app.receivers.DeviceEventReceiver;
import app.util2.ByteUtils;
import reader.protocol.BaseMessage;
import reader.protocol.MessageException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GattTransport implements Transport, FrameListener {
    public final Context context;
    public final TransportListener listener;
    public final ReaderParameters readerParameters;

    /**
     * Reset at the start of each send, before any chunk of the new payload is queued.
     */
    public FrameFeeder commandBuffer;

    public final Handler timeoutHandler;
    public final Handler callbackHandler;
    public final CardReaderManager cardReaderManager;
    public final BtSmartStackProtector stackProtector;
    /**
     * notifyTransportReady reads this to choose between signalling readiness and failing; close
     * and clearState clear it.
     */
    public boolean connected;
    public final RemoteConfig remoteConfig;
    /**
     * Set once by close; reportCommunicationFailure checks it, so the listener gets at most one
     * fatal error per transport.
     */
    public final AtomicBoolean disposed = new AtomicBoolean();
    public boolean initialized;
    /**
     * Every send clears it; onFrame sets it on the first wake-up response so later copies for the
     * same command are dropped.
     */
    public boolean wakeupSent;
    /**
     * Picks the chunk size in send: 244 bytes when true, 20 otherwise.
     */
    public boolean largeMtu;
    /**
     * writeCommand compares it with 0x33 to pick the legacy timeout; close and clearState set it
     * back to null.
     */
    public Byte statusCode;
    public DeviceEventReceiver gattReceiver;
    public UUID profileUuid;
    public BluetoothGattCharacteristic commandCharacteristic;
    public BluetoothGattCharacteristic readCharacteristic;
    public BluetoothGattCharacteristic indicateCharacteristic;
    public BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Number of chunks the last send queued; a nonzero value at the next send makes it clear the
     * protector's queue first.
     */
    public int queueSize = 0;

    public GattTransport(
            final Context context,
            final TransportListener listener,
            final ReaderParameters readerParameters,
            final RemoteConfig remoteConfig,
            final CardReaderManager cardReaderManager
    ) {
        new TimeoutTask(this, 2);
        this.context = context;
        this.listener = listener;
        this.readerParameters = readerParameters;
        timeoutHandler = new Handler();
        callbackHandler = new Handler();
        this.remoteConfig = remoteConfig;
        this.cardReaderManager = cardReaderManager;
        stackProtector = new BtSmartStackProtector(context, new StackProtectorCallback(this, 21), remoteConfig, cardReaderManager);
        // Runs inside this constructor, before any subclass constructor body or field initializer,
        // so an override cannot rely on fields the subclass sets there.
        initCharacteristics();
        System.currentTimeMillis();
        final String address = readerParameters.a_3;
        final HashMap<String, String> eventMap = new HashMap<>();
        final BluetoothAdapter bluetoothAdapter = stackProtector.f;
        // A missing adapter or reader address skips the connect and falls through to the failure
        // path below.
        if (bluetoothAdapter != null && address != null) {
            if (stackProtector.g != null) {
                throw new RuntimeException("BluetoothGATT not null");
            }
            final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            if (device != null) {
                // h is set to 1 before connectGatt; isBluetoothReady passes only once h is 2, and
                // disconnect and close skip the disconnect when h is 0 or 3.
                stackProtector.h = 1;
                device.toString();
                // autoConnect is false, so Android makes a direct connection attempt instead of
                // waiting for the device to appear.
                device.connectGatt(stackProtector.a, false, stackProtector.d);
                eventMap.put("bt_cycle", "call_to_gatt");
                eventMap.put("success", "true");
                cardReaderManager.b.d(new DeviceMap(eventMap));
                return;
            }
            ByteUtils.logDebug("Device not found. Unable to connect.");
        }
        // Reached when the adapter, address or remote device is absent; the transport is closed
        // and the listener told of a fatal error before the failed event is recorded.
        reportCommunicationFailure();
        eventMap.put("bt_cycle", "call_to_gatt");
        eventMap.put("success", "false");
        cardReaderManager.b.d(new DeviceMap(eventMap));
    }

    /**
     * Initialises the characteristics needed for the transport.
     *
     */
    public abstract void initCharacteristics();

    /**
     * Setup the characteristic required by the transport.
     *
     * @param gService the GATT service
     */
    public abstract void handleService(BluetoothGattService gService);

    /**
     * Returns a list of services the characteristics need to be found for.
     *
     * @return list of service UUIDs
     */
    public abstract List<UUID> getServices();

    /**
     * Bytes that writeCommand, and through it resendCommand, write to commandCharacteristic.
     */
    public abstract byte[] getCommandPayload();

    /**
     * Override this method for applying custom message wrapping before sending
     *
     * @param message message payload to be sent to the terminal
     * @return message encoded according to the current transport
     */
    public byte[] wrapOutgoing(final byte[] message) {
        return message;
    }

    /**
     * Override this method for applying custom message unwrapping in response for command messages
     *
     * @param message message payload received from the device
     * @return message decoded according to the current transport
     */
    public byte[] unwrapIncoming(final byte[] message) {
        return message;
    }

    @Override
    public final void disconnect() {
        if (stackProtector.f != null && stackProtector.g != null) {
            final BluetoothGatt gatt = stackProtector.g;
            // h becomes 3 before gatt.disconnect, so a second call issues no further disconnect.
            if (stackProtector.h != 3 && stackProtector.h != 0) {
                stackProtector.h = 3;
                gatt.disconnect();
            }
            return;
        }
        ByteUtils.logDebug("BluetoothAdapter not initialized");
    }

    @Override
    public final boolean isBluetoothReady() {
        // The protector's state is checked before the platform checks, so a transport whose h is
        // not 2 reports not ready even with Bluetooth on.
        if (stackProtector.g == null || stackProtector.h != 2) {
            return false;
        }

        /*
         * check if device supports bluetooth
         */
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            ByteUtils.logDebug("Device does not support Bluetooth");
            return false;
        }

        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        /*
         * check if adapter is available
         */
        if (bluetoothAdapter == null) {
            ByteUtils.logDebug("Device supports Bluetooth, but no adapter is available. Handling like Bluetooth is not available.");
            return false;
        }

        /*
         * check if bluetooth is enabled
         */
        if (!bluetoothAdapter.isEnabled()) {
            ByteUtils.logDebug("Bluetooth is not enabled.");
            return false;
        }

        return true;
    }

    @Override
    public final void resendCommand() {
        // Each resend queues another command write and posts another timeout task; timeout tasks
        // posted earlier stay posted.
        writeCommand();
    }

    @Override
    public final synchronized void send(final byte[] data) {
        // Chunks from an earlier send that were not yet written are dropped, together with any
        // pending messages on the protector's handler.
        if (queueSize != 0) {
            ByteUtils.logDebug("Queue not empty, clearing queue");
            stackProtector.c.clear();
            final Handler handler = stackProtector.e;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            queueSize = 0;
        }
        // Lets onFrame deliver the first wake-up response that answers this payload.
        wakeupSent = false;
        if (!isBluetoothReady()) {
            ByteUtils.logDebug("Device not connected");
            reportCommunicationFailure();
            return;
        }

        commandBuffer.reset();

        final byte[] wrappedPayload = wrapOutgoing(data);
        final List<byte[]> wrappedPayloadChunks = new ArrayList<>();

        // 244 fits a 247-byte MTU and 20 the default 23-byte MTU, each less the 3-byte ATT header.
        // Example: a 50-byte wrapped payload gives chunks of 20, 20 and 10 when largeMtu is false,
        // so queueSize becomes 3; with largeMtu true it is one chunk of 50.
        final int chunkSize = (largeMtu) ? 244 : 20;
        // An empty wrapped payload yields no chunks, so queueSize becomes 0 and nothing is
        // written.
        for (int i = 0; i < wrappedPayload.length; i += chunkSize) {
            wrappedPayloadChunks.add(Arrays.copyOfRange(
                    wrappedPayload,
                    i,
                    Math.min(wrappedPayload.length, i + chunkSize))
            );
        }

        queueSize = wrappedPayloadChunks.size();
        for (final byte[] payloadChunk : wrappedPayloadChunks) {
            stackProtector.c.enqueue(new CharacteristicWriteAction(stackProtector, writeCharacteristic, payloadChunk));
        }
    }

    /**
     * Queues the command payload for writing and schedules the response timeout.
     */
    public final void writeCommand() {
        final BluetoothGattCharacteristic characteristic = commandCharacteristic;
        final byte[] payload = getCommandPayload();

        stackProtector.c.enqueue(new CharacteristicWriteAction(stackProtector, characteristic, payload));

        int timeout;
        // 5000 ms when the last status was 0x33 on a legacy reader, 6000 ms for either
        // long-timeout profile, otherwise 3000 ms.
        if (statusCode == 0x33 && BleUuids.isLegacyReader(readerParameters.serviceUuid)) {
            timeout = 5000;
        } else if (BleUuids.LONG_TIMEOUT_PROFILE.equals(profileUuid) || BleUuids.LONG_TIMEOUT_PROFILE_ALT.equals(profileUuid)) {
            timeout = 6000;
        } else {
            timeout = 3000;
        }

        // Posted on timeoutHandler, which close clears, so no timeout fires after close.
        timeoutHandler.postDelayed(new TimeoutTask(this, 0), timeout);
    }

    /**
     * Only a transport that is still connected reports ready; if the link dropped meanwhile, the
     * transport fails instead.
     */
    public void notifyTransportReady() {
        // check if we are still connected
        if (connected) {
            System.currentTimeMillis();
            listener.onTransportReady();
        } else {
            ByteUtils.logInfo("Transport has been disconnected while waiting for reader to wake up");
            reportCommunicationFailure();
        }
    }

    public final void requestConnectionSettings() {
        stackProtector.g.getDevice().getName();
        stackProtector.g.getDevice().getAddress();
        stackProtector.g.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);

        // MTU 247 is requested only for the large-MTU profile when the adapter supports LE 2M PHY
        // and is enabled, and that branch returns early; every other case posts message 10 to the
        // protector's handler.
        if (BleUuids.LARGE_MTU_PROFILE.equals(readerParameters.serviceUuid)) {
            final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter.isLe2MPhySupported() &&
                    bluetoothAdapter.isEnabled() &&
                    bluetoothAdapter.isLe2MPhySupported()) {

                stackProtector.g.requestMtu(247);
                return;
            }
        }

        stackProtector.e.obtainMessage(10).sendToTarget();
    }

    public final void enableNotifications(final BluetoothGattCharacteristic characteristic) {
        // Internal builds throw so a missing characteristic or GATT shows up at once; other builds
        // fail the transport.
        if (characteristic == null || stackProtector.g == null) {
            ByteUtils.logDebug("Characteristic can not be null");
            if (cardReaderManager.buildInfo.isInternalBuild()) {
                throw new IllegalStateException("Characteristic or Gatt can not be null. characteristic = " + characteristic + ". mBtSmartStackProtector.getGatt()= " + stackProtector.g);
            }
            reportCommunicationFailure();
            return;
        }

        // This action is queued before the descriptor lookup, so it stays queued if the descriptor
        // check fails; the close inside reportCommunicationFailure then clears the queue.
        stackProtector.c.enqueue(new GattOperationAction(stackProtector, characteristic, 0));

        // Client Characteristic Configuration descriptor
        final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (descriptor == null) {
            if (cardReaderManager.buildInfo.isInternalBuild()) {
                final StringBuilder debugString = new StringBuilder();
                debugString.append("characteristic = " + characteristic + "\n");
                debugString.append("descriptor = " + descriptor + "\n");
                throw new IllegalStateException("Descriptor of characteristic cannot be null:\n" + debugString.toString());
            }
            reportCommunicationFailure();
            return;
        }

        Objects.toString(characteristic.getUuid());
        // The descriptor write is queued as operation 1 after the characteristic's operation 0, so
        // the two run in that order.
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        stackProtector.c.enqueue(new GattOperationAction(stackProtector, descriptor, 1));
    }

    @Override
    public final void close() {
        // compareAndSet lets exactly one caller run the teardown; any later call, from any thread,
        // does nothing.
        if (disposed.compareAndSet(false, true)) {
            if (gattReceiver != null) {
                context.unregisterReceiver(gattReceiver);
                gattReceiver = null;
            }
            connected = false;
            initialized = false;
            statusCode = null;
            // Pending timeouts and callbacks are removed before anything else so none runs against
            // the closed transport.
            timeoutHandler.removeCallbacksAndMessages(null);
            callbackHandler.removeCallbacksAndMessages(null);
            stackProtector.c.clear();
            if (stackProtector.e != null) {
                stackProtector.e.removeCallbacksAndMessages(null);
            }
            if (stackProtector.e != null) {
                stackProtector.e.getLooper().quit();
            }
            final BtSmartReceiver receiver = stackProtector.d;
            receiver.a.removeCallbacksAndMessages(null);
            receiver.c.quit();
            receiver.d = true;
            // Same guarded disconnect as disconnect(): skipped when h is already 3 or 0.
            if (stackProtector.f != null && stackProtector.g != null) {
                final BluetoothGatt gatt = stackProtector.g;
                if (stackProtector.h != 3 && stackProtector.h != 0) {
                    stackProtector.h = 3;
                    gatt.disconnect();
                }
            } else {
                ByteUtils.logDebug("BluetoothAdapter not initialized");
            }

            // When the remote flag proper_bt_disconnect is true, close returns here and leaves g
            // open and set.
            if (remoteConfig.boolForIdentifier("proper_bt_disconnect")) {
                return;
            }

            // Otherwise the calling thread blocks for 100 ms after the disconnect request, and
            // only then is g closed and nulled.
            SystemClock.sleep(100);

            if (stackProtector.g != null) {
                stackProtector.g.close();
                stackProtector.g = null;
            }
        }
    }

    /**
     * Forgets the reader's state after a disconnect, as close() does, so that notifications are
     * enabled again once the reader reconnects.
     */
    public final void clearState() {
        // Unlike close, this leaves disposed, the queue, the handlers and the GATT untouched.
        connected = false;
        initialized = false;
        statusCode = null;
    }

    public final boolean isDisposed() {
        if (this.disposed.get()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onFrame(final byte[] frame) {
        ByteUtils.bytesToHex(frame);
        // Subclasses may return null or empty here; such payloads skip parsing but still reach the
        // listener.
        final byte[] payload = unwrapIncoming(frame);

        boolean isBytePairMatching = false;
        taskBlock:
        {
            if (payload == null || payload.length == 0) {
                break taskBlock;
            }

            BaseMessage message = null;

            // A payload that fails to parse as a BaseMessage is still delivered unchanged.
            try {
                message = new BaseMessage(payload);
            } catch (MessageException e) {
                break taskBlock;
            }

            isBytePairMatching = message.moduleId == 0x80 && message.commandId == 0x01;
            // Example: after a send, a first frame with module 0x80, command 0x01 and status
            // 0xFFF8 sets wakeupSent and is delivered; a second such frame returns here without
            // reaching the listener until the next send clears the flag.
            if (isBytePairMatching && message.protocolStatus == 0xFFF8) {
                // only the first wake-up response is delivered
                if (wakeupSent) {
                    ByteUtils.bytesToHex(payload);
                    return;
                }

                wakeupSent = true;
                ByteUtils.bytesToHex(payload);
                break taskBlock;
            }
        }

        ByteUtils.bytesToHexOrNull(payload);
        listener.onReceive(payload);
    }


    public final void reportCommunicationFailure() {
        ByteUtils.logInfo("onCommunicationFailed()");
        // close sets disposed, so after the first failure later calls return here and the listener
        // gets one onFatalTransportError.
        if (isDisposed()) {
            return;
        }
        close();
        listener.onFatalTransportError();
    }
}
