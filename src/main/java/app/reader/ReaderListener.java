/*
 * Declares the callbacks a reader device uses to report lifecycle steps, command results, tip
 * entry and errors. Each callback takes the device it concerns, except the device-info error and
 * tip callbacks.
 */
package app.reader;

import com.fenvevo.reader.core.model.ReaderResponse;
import com.fenvevo.reader.core.garnetec.model.EnterTipResponse;

import java.util.List;

import app.cardreader.CardReaderErrorCode;
import app.cardreader.ReaderConnectionType;
import reader.protocol.MessageException;

public interface ReaderListener {

    void onStarted(ReaderDevice reader);

    void onReady(ReaderDevice reader);

    void onStopped(ReaderDevice reader);

    void onDisplayTextPleaseWait(ReaderDevice reader);

    void onLoadFileResult(ReaderDevice reader);

    void onPrepareFileLoadResult(ReaderDevice reader);

    void onCardStatusResult(ReaderDevice reader, ReaderResponse rc);

    void onDeviceInfoError(MessageException me, ReaderConnectionType connectionType);

    void onDeviceInfoReceived(ReaderDevice reader);

    void onError(ReaderDevice reader, List<ReaderResponse> responses, CardReaderErrorCode errorCode);

    void onWaitingForCardResultGarneTec(ReaderDevice reader, ReaderResponse rc);

    void onEnteredProtectedMode(ReaderDevice reader, ReaderResponse rc);

    /**
     * GarneTecResponseCollector calls this with its collected replies once their count matches the
     * expected batch size.
     */
    void onProcessedMessage(ReaderDevice reader, List<ReaderResponse> responses);

    void onTipResponseReceived(EnterTipResponse tipResponse);
}
