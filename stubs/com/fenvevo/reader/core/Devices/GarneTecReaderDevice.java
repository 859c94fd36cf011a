// Stand-in for the card-payment SDK's GarneTecReaderDevice (a PIN+/Solo card reader), which is
// not part of this source tree. It opens the link its parameters name (the USB cable or BLE), runs
// the tree's ReaderSession over it and hands the commands it is given to its reader thread.
package com.fenvevo.reader.core.Devices;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.garnetec.GarneTecAdapter;
import com.fenvevo.reader.core.garnetec.model.GarneTecDeviceInfo;
import com.fenvevo.reader.core.garnetec.transport.BtSmartGarneTecTransport;
import com.fenvevo.reader.core.garnetec.transport.UsbCableTransport;
import com.fenvevo.reader.core.model.CardReaderDeviceInfo;
import com.fenvevo.reader.core.model.ReaderParameters;
import com.fenvevo.reader.core.model.ReaderResponse;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.ble.transport.Transport;
import app.cardreader.CardReaderError;
import app.garnetec.CommandSwitchMap;
import app.garnetec.CountSerializer;
import app.garnetec.ReaderSession;
import app.reader.GarneTecResponseHandler;
import app.reader.ReaderDevice;
import app.reader.ReaderListener;
import app.reader.SoloPrinterListener;
import app.util2.ByteUtils;
import cardreader.CardCommand;
import commands.Command;
import commands.Message2;
import commands.PayloadCommand;
import commands.PrintReceipt;
import commands.ReceiptPayload;
import commands.Tag;
import commands.TagCommand;
import commands.TripleCommand;

public class GarneTecReaderDevice extends ReaderDevice {
    /** Device info request: module 01, command 01, no data. Its answer goes to handler kind 6. */
    public static final String DEVICE_INFO = "0004000101" + "0000";
    /** Protocol status request: module 80, command 00. An awake reader answers; handler kind 2. */
    public static final String STATUS = "0004008000" + "0000";

    /** The command loop; null once disconnected. */
    public GarneTecReaderThread readerThread;
    /** The link to the reader; null once disconnected. */
    public GarneTecAdapter garneTecAdapter;
    /** Gets the results of Solo printer requests. */
    public SoloPrinterListener soloPrinterListener;
    /** How the reader is reached. */
    public ReaderParameters h;
    /** Last device info the reader sent. */
    public GarneTecDeviceInfo i;
    /** Set while the reader reports that it sleeps. */
    public boolean mAwake;
    /** The session over the link; null before connect. */
    public ReaderSession session;

    public GarneTecReaderDevice(CardReaderManager manager, ReaderParameters parameters, ReaderListener listener) {
        this.cardReaderManager = manager;
        this.h = parameters;
        this.listener = listener;
    }

    /**
     * Opens the link (the cable or BLE, as the parameters' connection type says) under a new
     * session, bounded by the init timeout, and starts the reader thread, which waits for it.
     */
    public void connect(Context context, RemoteConfig remoteConfig) {
        session = new ReaderSession(context, h, this, remoteConfig, cardReaderManager);
        session.responseLatch = new CountDownLatch(1);
        session.installInitTimeout();
        Transport transport;
        switch (CommandSwitchMap.$SwitchMap$app$cardreader$ReaderConnectionType[h.g.ordinal()]) {
            case 1:
                transport = new UsbCableTransport(context, session);
                break;
            case 2:
                transport = new BtSmartGarneTecTransport(context, session, h, remoteConfig, cardReaderManager);
                break;
            default:
                throw new IllegalArgumentException("No link for " + h.g);
        }
        session.connection = transport;
        garneTecAdapter = new GarneTecAdapter(transport);
        readerThread = new GarneTecReaderThread(this, listener);
        state = 1;
        readerThread.start();
    }

    /** Queues a command; the reader thread sends it once the ones before it are answered. */
    public void addCommand(Message2 command) {
        readerThread.add(command);
    }

    public void sendCommand(Message2 command) {
        addCommand(command);
    }

    /** Asks the reader for its firmware and serial number (listener: onDeviceInfoReceived). */
    public void requestDeviceInfo() {
        sendCommand(new Command(0, new GarneTecResponseHandler(this, 6), ByteUtils.hexToBytes(DEVICE_INFO)));
    }

    /**
     * The message body a command goes out as: LEN(2) SEQ MODULE COMMAND and its data, which the
     * session frames. A transfer carries its tag's payload: the tag id, and for a receipt block
     * the receipt's size (4 bytes), first/last flags (bits 0 and 1), the header and the block.
     */
    public static byte[] bodyOf(Message2 message) {
        if (message instanceof TagCommand) {
            Tag tag = ((TagCommand) message).tag;
            StringBuilder payload = new StringBuilder(tag.value);
            if (tag instanceof PrintReceipt) {
                PrintReceipt block = (PrintReceipt) tag;
                payload.append(ByteUtils.bytesToHex(ByteUtils.intToBytes(block.getTotalReceiptDataSize(), 4, 0)))
                        .append(ByteUtils.intToHex((block.isFirstBlock() ? 1 : 0) | (block.isLastBlock() ? 2 : 0)))
                        .append(ByteUtils.intToHex(block.getDataHeader().ordinal()))
                        .append(ByteUtils.bytesToHex(block.getDataBlock()));
            }
            return ByteUtils.hexToBytes(TagCommand.buildEnvelope(payload.length() / 2, payload.toString()));
        }
        if (message instanceof Command) return ((Command) message).data;
        if (message instanceof TripleCommand) return ((TripleCommand) message).cmd;
        if (message instanceof ReceiptPayload) return ((ReceiptPayload) message).toBytes();
        if (message instanceof PayloadCommand) {
            CardCommand command = ((PayloadCommand) message).payload;
            return command.data;
        }
        throw new IllegalArgumentException("Not a reader command: " + message);
    }

    @Override
    public boolean isConnected() {
        ReaderSession link = session;
        return garneTecAdapter != null && link != null && link.state != CountSerializer.NOT_READY && link.state != CountSerializer.STOPPED;
    }

    @Override
    public CardReaderDeviceInfo getDeviceInfo() {
        return i;
    }

    /** The device info the reader sent last (null before the first). */
    public GarneTecDeviceInfo a() {
        return i;
    }

    /** Reports a failed exchange, with the responses received before it, to the listener. */
    public void handleError(CardReaderError error, List<ReaderResponse> responses) {
        if (listener != null) {
            listener.onError(this, responses, error);
        }
    }
}
