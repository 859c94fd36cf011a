// Stand-in for the card-payment SDK's BtSmartGarneTecTransport (the BLE transport of PIN+/Solo
// readers), which is not part of this source tree. It names the reader's GATT service and its four
// characteristics for app.ble.transport.GattTransport, which does the connection's work.
package com.fenvevo.reader.core.garnetec.transport;

import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.model.ReaderParameters;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.ble.BleUuids;
import app.ble.transport.GattTransport;
import app.ble.transport.TransportListener;
import app.garnetec.GarneTecFrameDecoder;

/**
 * The reader's service holds a command characteristic (one zero byte wakes the reader), a write
 * characteristic (frames, in chunks), a read characteristic (notifies frames, each followed by two
 * 0x0E bytes) and a state characteristic (notifies the reader's state byte).
 */
public class BtSmartGarneTecTransport extends GattTransport {
    public static final UUID COMMAND = UUID.fromString("6e400010-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE = UUID.fromString("6e400011-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID READ = UUID.fromString("6e400012-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID STATE = UUID.fromString("6e400013-b5a3-f393-e0a9-e50e24dcca9e");

    /** Set once device info shows firmware that takes the newer transport mode. */
    public boolean w;

    public BtSmartGarneTecTransport(Context context, TransportListener listener, ReaderParameters readerParameters, RemoteConfig remoteConfig, CardReaderManager cardReaderManager) {
        super(context, listener, readerParameters, remoteConfig, cardReaderManager);
    }

    @Override
    public void initCharacteristics() {
        // Runs inside GattTransport's constructor: frames on the read characteristic are cut here.
        GarneTecFrameDecoder decoder = new GarneTecFrameDecoder();
        decoder.transport = this;
        decoder.outputStream = new ByteArrayOutputStream();
        commandBuffer = decoder;
    }

    @Override
    public void handleService(BluetoothGattService service) {
        commandCharacteristic = service.getCharacteristic(COMMAND);
        writeCharacteristic = service.getCharacteristic(WRITE);
        readCharacteristic = service.getCharacteristic(READ);
        indicateCharacteristic = service.getCharacteristic(STATE);
        if (commandCharacteristic == null || writeCharacteristic == null || readCharacteristic == null || indicateCharacteristic == null) {
            reportCommunicationFailure();
            return;
        }
        // The reader's state comes first: asleep, it is woken; awake, the read side is enabled.
        enableNotifications(indicateCharacteristic);
    }

    /** The reader's own service when the parameters name one, otherwise every known reader service. */
    @Override
    public List<UUID> getServices() {
        List<UUID> services = new ArrayList<>();
        if (readerParameters.serviceUuid != null) {
            services.add(readerParameters.serviceUuid);
        }
        services.addAll(Arrays.asList(BleUuids.LARGE_MTU_PROFILE, BleUuids.PRIMARY_READER_UUID, BleUuids.SECONDARY_READER_UUID,
                BleUuids.LONG_TIMEOUT_PROFILE, BleUuids.LONG_TIMEOUT_PROFILE_ALT));
        return services;
    }

    @Override
    public byte[] getCommandPayload() {
        return new byte[]{0};
    }

    /** A frame from the decoder ends with the two 0x0E bytes that cut it. */
    @Override
    public byte[] unwrapIncoming(byte[] message) {
        return message.length >= 2 ? Arrays.copyOf(message, message.length - 2) : message;
    }
}
