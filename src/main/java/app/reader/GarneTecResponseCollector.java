/*
 * Gathers reader replies for one batch of requests. onResult wraps each reply in a ReaderResponse
 * and appends it. When the count first equals the size of the expected list, the device's listener
 * gets the whole batch. onError passes the replies gathered so far to the device's error handling.
 */
package app.reader;

import com.fenvevo.reader.core.Devices.GarneTecReaderDevice;
import com.fenvevo.reader.core.model.ReaderResponse;

import java.util.ArrayList;

import app.cardreader.CardReaderError;
import app.util2.ByteUtils;
import app.callback.AbstractByteCallback;

public final class GarneTecResponseCollector extends AbstractByteCallback {
    public final ArrayList<ReaderResponse> responses;
    public final ArrayList expectedResponses;
    public final GarneTecReaderDevice device;

    public GarneTecResponseCollector(GarneTecReaderDevice device, ArrayList expectedResponses) {
        this.device = device;
        this.expectedResponses = expectedResponses;
        this.responses = new ArrayList<ReaderResponse>();
    }

    @Override
    public final void onResult(byte[] bytes) {
        ByteUtils.bytesToHex(bytes);

        GarneTecReaderDevice deviceSumUp = this.device;
        // The reader thread, while there is one, is notified of every reply, including replies
        // after the batch completes.
        if (deviceSumUp.readerThread != null) {
            deviceSumUp.readerThread.onResponseReceived();
        }
        ReaderResponse rc = new ReaderResponse(bytes, null);

        this.responses.add(rc);
        // The check is for equality, and the list only grows, so the listener fires at most once
        // per collector. Later replies are still appended to the same list object the listener
        // received.
        if (this.responses.size() == this.expectedResponses.size()) {
            this.responses.size();
            if (deviceSumUp.listener != null) {
                deviceSumUp.listener.onProcessedMessage(deviceSumUp, this.responses);
            }
        }
    }

    /**
     * On error, the partial list of replies is handed to handleError together with the error.
     */
    @Override
    public final void onError(CardReaderError error) {
        GarneTecReaderDevice deviceSumUp = this.device;
        deviceSumUp.handleError(error, this.responses);
    }
}
