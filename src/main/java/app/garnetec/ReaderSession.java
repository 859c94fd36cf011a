/*
 * Runs the request/response protocol with a card reader over a Transport, driven by the
 * TransportListener callbacks it implements. onReceive parses each frame into a BaseMessage,
 * checks its sequence number and routes it as an alert, ACK, NACK or response, advancing the
 * CountSerializer state at each step. Timeouts are SessionTask runnables on a main-looper Handler,
 * cancelled or rescheduled as traffic arrives. Responses go to a one-shot callback, quality
 * counters build up on the collector's active indicator, events are posted to the EventBus on the
 * main thread, and responseLatch is counted down when a wait ends.
 */
package app.garnetec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.Devices.GarneTecReaderDevice;
import com.fenvevo.reader.core.model.ReaderParameters;
import com.fenvevo.reader.core.garnetec.ReaderQualityIndicatorCollector;

import app.ble.BleUuids;
import app.ble.CoroutineHooks;
import app.ble.transport.Transport;
import app.ble.transport.TransportListener;
import app.callback.AbstractByteCallback;
import app.cardreader.CardReaderError;
import app.device.OnDeviceAttachedListener;
import app.reader.ReaderDevice;
import app.util2.ByteUtils;

import reader.protocol.AlertMessage;
import reader.protocol.BaseMessage;
import reader.protocol.MessageException;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;

public final class ReaderSession implements TransportListener {

    /**
     * Last constructed session; stop() clears it only if it still points at that session.
     */
    public static ReaderSession instance;
    public final ReaderParameters parameters;
    public final CardReaderManager cardReaderManager;
    public final ReaderDevice device;
    public final EventBus eventBus;
    public final Context context;
    public final Handler handler;
    public final RemoteConfig remoteConfig;
    /**
     * onReceive ignores frames in IDLE, STOPPED and NOT_READY, and fail() acts differently in the
     * last two.
     */
    public CountSerializer state;
    public Transport connection;
    /**
     * Receiver for the pending request, set to null after onResult in handleResponse or after
     * onError in fail().
     */
    public AbstractByteCallback callback;
    public final ReaderQualityIndicatorCollector qualityCollector;
    /**
     * Counted down by releaseLatch when a response, a failure or transport readiness ends a wait,
     * so it must be assigned before any of those paths runs.
     */
    public CountDownLatch responseLatch;
    public byte[] responseBuffer;
    /**
     * Expected on ordinary replies and used to frame the init command; NACKs are matched against
     * lastSequenceNumber, the number of the last accepted ACK.
     */
    public int sequenceNumber;
    public int lastSequenceNumber;
    public int recvTimeoutMs;
    /**
     * The mode selects the action in SessionTask.run: 1 for the ACK timeout, 3 for the receive
     * timeout and 2 for the init timeout.
     */
    public final SessionTask ackTimeoutTask = new SessionTask(this, 1);
    public final SessionTask recvTimeoutTask = new SessionTask(this, 3);
    public final SessionTask initTimeoutTask = new SessionTask(this, 2);


    /**
     * Starts in NOT_READY, so frames are ignored until a transition leaves it; the main-looper
     * handler makes every posted timeout and send run on the main thread.
     */
    public ReaderSession(Context context, ReaderParameters parameters, ReaderDevice device, RemoteConfig remoteConfig, CardReaderManager cardReaderManager) {
        this.state = CountSerializer.NOT_READY;
        state.onEnter();
        this.context = context.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());
        ReaderSession.instance = this;
        this.parameters = parameters;
        this.cardReaderManager = cardReaderManager;
        this.eventBus = cardReaderManager.eventBus;
        this.qualityCollector = new ReaderQualityIndicatorCollector(this.eventBus);
        this.device = device;
        this.remoteConfig = remoteConfig;
    }

    /**
     * Throws IllegalStateException if no session was built or stop() cleared it.
     */
    public static ReaderSession current() {
        if (ReaderSession.instance == null)
            throw new IllegalStateException("You must call prepare() before using this method.");
        return ReaderSession.instance;
    }

    /**
     * Allows 2500 ms plus 50 per byte, or 0 for null; a 40-byte array gives 4500.
     */
    public long computeTimeout(final byte[] array) {
        if (array == null) return 0L;
        final long n = array.length * 50 + 2500;
        // The cap applies only when the remote flag is off and the service UUID is the capped one:
        // 60 bytes gives 5500, which drops to 5000.
        if (!this.remoteConfig.boolForIdentifier("capped_reader_timeout") && BleUuids.CAPPED_SERVICE_UUID.equals(this.parameters.serviceUuid) && n > 5000L) {
            return 5000L;
        }
        return n;
    }

    /**
     * Entering IDLE before fail() makes fail() report the error instead of taking its NOT_READY or
     * STOPPED branch; the latch is then counted down for any waiter.
     */
    public void handleCommunicationFailure(final ComposeButton ex) {
        ByteUtils.logInfo(new StringBuilder("handleCommunicationFailedException() ").append(ex.getMessage()).toString());
        CountSerializer.IDLE.onEnter();
        this.setState(CountSerializer.IDLE);
        this.fail(CardReaderError.TRANSMISSION_ERROR);
        this.releaseLatch();
    }

    @Override
    public void cancelInitTimeout() {
        this.handler.removeCallbacks(this.initTimeoutTask);
    }

    public void advanceState() {
        try {
            state = state.onInvalidMessage();
            setState(state);
        } catch (ComposeButton e) {
            handleCommunicationFailure(e);
        }
        // A ComposeButton from the invalid-message transition fails the session, and the error
        // count rises either way.
        FormField collector = qualityCollector.activeIndicator;
        if (collector != null) {
            collector.errorRecv += 1;
        }
    }

    /**
     * Cancels the receive timeout, applies the response transition, posts a quality event on the
     * main thread and passes the payload to the callback.
     */
    public void handleResponse(final byte[] array) {
        this.handler.removeCallbacks(this.recvTimeoutTask);
        state = (this.state.onResponseReceived());
        this.setState(this.state);
        final ReaderQualityIndicatorCollector collector = this.qualityCollector;
        final ReaderQualityReport indicator = collector.buildReport(array);
        new Handler(Looper.getMainLooper()).post(() -> eventBus.post(new ReaderQualityEvent(indicator, array)));
        try {
            if (this.callback != null) {
                ByteUtils.bytesToHexOrNull(array);
                final AbstractByteCallback callback = this.callback;
                // Drops the first byte and the last three: a 10-byte frame yields the bytes at
                // indexes 1 to 6.
                int length = array.length - 4;
                byte[] responseArray = new byte[length];
                System.arraycopy(array, 1, responseArray, 0, length);
                callback.onResult(responseArray);
                // If onResult throws, the callback stays set, but the finally block still releases
                // the latch.
                this.callback = null;
            } else {
                final StringBuilder sb = new StringBuilder("Unexpected response received: ");
                String responseStr;
                if (array == null) {
                    responseStr = "No Data";
                } else {
                    responseStr = ByteUtils.bytesToHex(array);
                }
                sb.append(responseStr);
                ByteUtils.logInfo(sb.toString());
            }
        } finally {
            this.releaseLatch();
        }
    }

    public void handleAlert(final BaseMessage baseMessage) {
        final int code;
        try {
            final byte[] payload = baseMessage.payload;
            if (payload != null && payload.length >= 3) {
                final int intValue = payload[2];
                // The byte is read as unsigned
                if ((intValue & 0x80) == 0x80) {
                    // Example: 0xFE, held as -2, gives 0x7E + 128 = 254.
                    code = (intValue & 0x7F) + 128;
                } else {
                    code = intValue;
                }
            } else {
                throw new IllegalArgumentException(new StringBuilder("Payload is too short").append(ByteUtils.bytesToHexOrNull(payload)).toString());
            }
        } catch (final IllegalArgumentException ex) {
            // A null payload or one shorter than three bytes is dropped with no event posted.
            return;
        }
        final AlertMessage messageObj = new AlertMessage();
        messageObj.code = code;
        new Handler(Looper.getMainLooper()).post(() -> eventBus.post(messageObj));
    }

    /**
     * Routes a fatal error by state; it is synchronized on the session, like onReceive and the
     * core of stop().
     */
    public synchronized void fail(CardReaderError error) {
        CountSerializer currentState = this.state;
        CountSerializer notReady = CountSerializer.NOT_READY;
        // The pending init timeout is removed and re-posted without delay, and that run reports
        // TRANSPORT_ERROR to the device.
        if (currentState == notReady) {
            this.handler.removeCallbacks(this.initTimeoutTask);
            this.handler.post(this.initTimeoutTask);
        } else if (currentState != CountSerializer.STOPPED) {
            ByteUtils.logInfo("onFatalError() " + error);
            ReaderQualityIndicatorCollector collector = this.qualityCollector;
            FormField activeIndicator = collector.activeIndicator;
            if (activeIndicator != null) {
                activeIndicator.errorCode = error.errorCode;
                ReaderQualityReport report = collector.buildReport(null);
                ReaderQualityIndicatorCollector eventCollector = this.qualityCollector;
                eventCollector.getClass();
                new Handler(Looper.getMainLooper()).post(() -> eventBus.post(new ReaderQualityEvent(report, null)));
            }
            // Either the pending callback or, failing that, the device hears the error, never
            // both.
            AbstractByteCallback numberFormatter = this.callback;
            if (numberFormatter != null) {
                numberFormatter.onError(error);
                this.callback = null;
            } else {
                ((GarneTecReaderDevice) this.device).handleError(error, null);
            }
            // Only a disconnect stops the session; the TRANSPORT_ERROR from onFatalTransportError
            // leaves it running.
            if (error == CardReaderError.TRANSPORT_DISCONNECTED) {
                stop();
            }
        }
    }

    /**
     * The long flag wins over the medium one; otherwise service UUIDs needing long init get 20000
     * ms and the rest 5000 ms.
     */
    @Override
    public void installInitTimeout() {
        long initTimeoutMs;
        if (this.parameters.useLongInitTimeout) initTimeoutMs = 20000L;
        else if (this.parameters.useMediumInitTimeout) initTimeoutMs = 6000L;
        else if (!BleUuids.needsLongInit(this.parameters.serviceUuid)) initTimeoutMs = 5000L;
        else initTimeoutMs = 20000L;
        this.handler.postDelayed(this.initTimeoutTask, initTimeoutMs);
    }

    /**
     * Frames the fixed init command with the current sequence number and resets the ACK and
     * receive timeouts. The send is then posted, so it runs after this method returns.
     */
    public void sendInitCommand() {
        final byte[] paramBytes = ByteUtils.hexToBytes("0004FF8001FFF8");
        final byte[] frame = CoroutineHooks.buildFrame(this.sequenceNumber, paramBytes);
        this.handler.removeCallbacks(ackTimeoutTask);
        this.handler.removeCallbacks(recvTimeoutTask);
        this.handler.postDelayed(recvTimeoutTask, recvTimeoutMs);
        handler.post(() -> connection.send(frame));
    }

    public void setState(CountSerializer state) {
        this.state.name();
        Objects.toString(state);
        this.state = state;
    }

    /**
     * Drops the callback, removes all pending handler work including timeouts, enters STOPPED so
     * later frames and failures are ignored, and disconnects.
     */
    public void stop() {
        this.callback = null;
        synchronized (this) {
            handler.removeCallbacksAndMessages(null);
            setState(CountSerializer.STOPPED);
            // If this is still the current session, current() throws until a new session is built.
            if (ReaderSession.instance == this) ReaderSession.instance = null;
            this.connection.disconnect();
        }
    }

    public void releaseLatch() {
        responseLatch.countDown();
    }

    @Override
    public void onFatalTransportError() {
        fail(CardReaderError.TRANSPORT_ERROR);
    }

    @Override
    public void onMessageSent() { }

    /**
     * The flag is stored on the device, and the state transition runs only when it is true.
     */
    @Override
    public void onReaderSleeping(final boolean mAwake) {
        ((GarneTecReaderDevice) this.device).mAwake = mAwake;
        if (mAwake) {
            this.setState(this.state.onReaderSleeping());
        }
    }

    /**
     * Synchronized so frame handling and fail() never interleave on this session.
     */
    @Override
    public synchronized void onReceive(final byte[] array) {
        if (this.state != CountSerializer.IDLE && this.state != CountSerializer.STOPPED && this.state != CountSerializer.NOT_READY) {
            ByteUtils.bytesToHex(array);
            BaseMessage baseMessage;
            try {
                baseMessage = new BaseMessage(array);
            } catch (final MessageException ex) {
                ByteUtils.logInfo(new StringBuilder("Invalid message received: ").append(ex.getMessage()).toString());
                this.advanceState();
                return;
            }
            final int sequenceNumber = baseMessage.sequenceNumber;
            final int moduleId = baseMessage.moduleId;
            // Module 128, command 1 carries acknowledgements: protocol status 0 is an ACK and
            // 65528 a NACK.
            final boolean isNack = moduleId == 128 && baseMessage.commandId == 1 && baseMessage.protocolStatus == 65528;
            // A NACK echoes the last acknowledged sequence number
            if (isNack ? (this.lastSequenceNumber == sequenceNumber) : (this.sequenceNumber == sequenceNumber)) {
                if (!baseMessage.isProtected && moduleId == 129) {
                    this.handleAlert(baseMessage);
                } else if ((moduleId == 128 && baseMessage.commandId == 1) && baseMessage.protocolStatus == 0) {
                    final FormField activeIndicator = this.qualityCollector.activeIndicator;
                    if (activeIndicator != null) {
                        activeIndicator.ackRecv++;
                    }
                    this.handler.removeCallbacks(this.ackTimeoutTask);
                    this.handler.removeCallbacks(this.recvTimeoutTask);
                    // An ACK cancels the ACK timeout and restarts the receive timeout, giving the
                    // reply a full recvTimeoutMs. Its sequence number is saved for NACK matching.
                    this.handler.postDelayed(this.recvTimeoutTask, this.recvTimeoutMs);
                    this.state = this.state.onAckReceived();
                    this.setState(this.state);
                    this.lastSequenceNumber = baseMessage.sequenceNumber;
                } else if (moduleId == 128 && baseMessage.commandId == 1 && baseMessage.protocolStatus == 65528) {
                    final FormField activeIndicator2 = this.qualityCollector.activeIndicator;
                    if (activeIndicator2 != null) {
                        activeIndicator2.nackRecv++;
                    }
                    try {
                        this.state = this.state.onNackReceived();
                        this.setState(this.state);
                    } catch (final ComposeButton ex2) {
                        handleCommunicationFailure(ex2);
                    }
                } else {
                    // For module 2, command 9, statuses 65531 and 65357 count as an invalid
                    // message, not a response.
                    if (moduleId == 2 && baseMessage.commandId == 9) {
                        final int commandStatus = baseMessage.commandStatus;
                        if (commandStatus == 65531 || commandStatus == 65357) {
                            advanceState();
                            return;
                        }
                    }
                    // Elsewhere, 65357 ends the request in IDLE with NOT_ALLOWED. The latch is
                    // released before the callback hears the error, and the callback is not
                    // cleared here.
                    if (baseMessage.commandStatus == 65357) {
                        CountSerializer.IDLE.onEnter();
                        setState(CountSerializer.IDLE);
                        releaseLatch();
                        if (this.callback != null) this.callback.onError(CardReaderError.NOT_ALLOWED);
                        return;
                    }
                    handleResponse(array);
                }
            } else {
                // The logged received number is byte 3 of the raw frame.
                ByteUtils.logInfo(new StringBuilder("Wrong sequence number: Expected: ").append(this.sequenceNumber).append(", received: ").append(array[3] & 0xFF).toString());
                final boolean isStatusMessage = baseMessage.commandId == 0 && baseMessage.moduleId == 128;
                // Out-of-sequence frames from module 128, command 0 are still handled: status
                // 65317 ends the request with INVALID_SEQUENCE_NUMBER_IN_PROTECTED_MODE, and any
                // other status is processed as a response. All other mismatches count as invalid
                // messages.
                if (isStatusMessage) {
                    if ((baseMessage.commandId == 0 && moduleId == 128) && baseMessage.commandStatus == 65317) {
                        CountSerializer.IDLE.onEnter();
                        setState(CountSerializer.IDLE);
                        releaseLatch();
                        if (this.callback != null) this.callback.onError(CardReaderError.INVALID_SEQUENCE_NUMBER_IN_PROTECTED_MODE);
                    } else {
                        this.handleResponse(array);
                    }
                } else {
                    this.advanceState();
                }
            }
        } else {
            ByteUtils.logInfo(new StringBuilder("Ignoring response received in ").append(this.state).toString());
        }
    }

    @Override
    public void onTransportDisconnected() {
        fail(CardReaderError.TRANSPORT_DISCONNECTED);
    }

    /**
     * Cancels the init timeout, advances the state, records the device as attached on its manager,
     * notifies the attach listener if one is set and releases the latch.
     */
    @Override
    public void onTransportReady() {
        this.handler.removeCallbacks(this.initTimeoutTask);
        this.state = this.state.onTransportReady();
        this.setState(this.state);
        final ReaderDevice readerDevice = (GarneTecReaderDevice) this.device;
        final CardReaderManager cardReaderManager = readerDevice.cardReaderManager;
        cardReaderManager.getClass();
        Objects.toString(readerDevice);
        cardReaderManager.attachedDevice = readerDevice;
        final OnDeviceAttachedListener onDeviceAttachedListener = cardReaderManager.deviceAttachedListener;
        if (onDeviceAttachedListener != null) {
            onDeviceAttachedListener.onDeviceAttached(readerDevice);
        }
        this.releaseLatch();
    }
}
