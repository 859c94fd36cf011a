// Stand-in for the card-payment SDK's GarneTecReaderThread (the reader's command loop), which is
// not part of this source tree. It waits for the link, asks the reader whether it is awake, then
// sends the queued commands through the tree's ReaderSession, one exchange at a time.
package com.fenvevo.reader.core.Devices;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import app.ble.CoroutineHooks;
import app.garnetec.CountSerializer;
import app.garnetec.FormField;
import app.garnetec.ReaderSession;
import app.reader.GarneTecResponseHandler;
import app.reader.ReaderListener;
import app.util2.ByteUtils;
import commands.Command;
import commands.Message2;

public class GarneTecReaderThread extends Thread {
    /** How long a sent frame may wait for the reader's ACK before it is sent again. */
    static final long ACK_TIMEOUT_MS = 3000;

    /** Set when the device disconnects; the loop ends at its next turn. */
    public volatile boolean stopRequested;
    /** The listener the loop reports to. */
    public ReaderListener g;
    /** True once the loop has finished. */
    public volatile boolean k;
    private final GarneTecReaderDevice device;
    private final LinkedBlockingQueue<Message2> commands = new LinkedBlockingQueue<>();
    /** One permit per answered exchange (the response handlers call onResponseReceived). */
    private final Semaphore responses = new Semaphore(0);
    private int sequence;

    public GarneTecReaderThread(GarneTecReaderDevice device, ReaderListener listener) {
        super("GarneTecReader");
        setDaemon(true);
        this.device = device;
        this.g = listener;
    }

    public void add(Message2 command) {
        commands.add(command);
    }

    /** A response to the current command has been handled. */
    public void onResponseReceived() {
        responses.release();
    }

    @Override
    public void run() {
        ReaderSession session = device.session;
        try {
            // The session counts the latch down once the transport is ready; the init timeout
            // stops it if the link never comes up.
            if (!await(session, session.responseLatch)) return;
            ReaderListener listener = device.listener;
            if (listener != null) listener.onStarted(device);
            transmit(session, new Command(0, new GarneTecResponseHandler(device, 2), ByteUtils.hexToBytes(GarneTecReaderDevice.STATUS)));
            while (!stopRequested) {
                Message2 command = commands.poll(100, TimeUnit.MILLISECONDS);
                if (command != null && !transmit(session, command)) return;
            }
        } catch (InterruptedException e) {
            ByteUtils.logInfo("Reader thread interrupted");
        } finally {
            k = true;
            // A disconnected device has dropped its listener: teardown reports nothing.
            ReaderListener listener = device.listener;
            if (listener != null) listener.onStopped(device);
        }
    }

    /** Waits for [latch]; false when the session stops or the device disconnects first. */
    private boolean await(ReaderSession session, CountDownLatch latch) throws InterruptedException {
        while (!latch.await(50, TimeUnit.MILLISECONDS)) {
            if (stopRequested || session.state == CountSerializer.STOPPED) return false;
        }
        return session.state != CountSerializer.STOPPED;
    }

    /**
     * Frames the command under the next sequence number, arms the ACK timer and sends it, then
     * waits until the session has the answer or has given up; false once the session has stopped.
     */
    private boolean transmit(ReaderSession session, Message2 command) throws InterruptedException {
        sequence = sequence % 255 + 1;
        byte[] frame = CoroutineHooks.buildFrame(sequence, GarneTecReaderDevice.bodyOf(command));
        CountDownLatch done = new CountDownLatch(1);
        synchronized (session) {
            if (session.state == CountSerializer.STOPPED) return false;
            FormField indicator = new FormField();
            indicator.timestamp = System.currentTimeMillis();
            indicator.cmdLength = frame.length;
            indicator.moduleId = ByteUtils.intToHex(frame[4]);
            indicator.commandId = ByteUtils.intToHex(frame[5]);
            indicator.seqNo = ByteUtils.intToHex(sequence);
            session.qualityCollector.activeIndicator = indicator;
            session.responseLatch = done;
            session.sequenceNumber = sequence;
            session.responseBuffer = frame;
            session.callback = command.context;
            session.recvTimeoutMs = (int) session.computeTimeout(frame);
            session.setState(CountSerializer.WAITING_FOR_ACK);
            session.handler.postDelayed(session.ackTimeoutTask, ACK_TIMEOUT_MS);
            session.handler.post(() -> session.connection.send(frame));
        }
        // The session counts down on the answer, on NOT_ALLOWED and when it gives up.
        if (!await(session, done)) return false;
        if (!responses.tryAcquire()) ByteUtils.logInfo("No answer to " + command);
        return true;
    }
}
