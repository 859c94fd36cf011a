/*
 * Carries out the session's timed actions as a Runnable posted to the session's handler, with mode
 * picking the action. Mode 0 resends responseBuffer, 1 handles an ACK timeout, 2 an init timeout,
 * and any other value a receive timeout. Each branch updates the session state or the link, and
 * most bump one counter on the active quality indicator when one exists.
 */
package app.garnetec;

import com.fenvevo.reader.core.Devices.GarneTecReaderDevice;

import app.cardreader.CardReaderError;
import app.util2.ByteUtils;

public final class SessionTask implements Runnable {
    public final int mode;
    public final ReaderSession owner;

    public SessionTask(ReaderSession owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                final ReaderSession session = owner;
                ByteUtils.bytesToHex(session.responseBuffer);
                // Sends the stored bytes again and counts one resend.
                session.connection.send(session.responseBuffer);
                final FormField collector = session.qualityCollector.activeIndicator;
                if (collector != null) {
                    collector.resend = collector.resend + 1;
                }
            }
            case 1 -> {
                final ReaderSession session = owner;
                try {
                    // If the transition throws ComposeButton, the session fails with
                    // TRANSMISSION_ERROR, and the timeout is counted either way.
                    session.setState(session.state.onAckTimeout());
                } catch (final ComposeButton ex) {
                    session.handleCommunicationFailure(ex);
                }
                final FormField collector = session.qualityCollector.activeIndicator;
                if (collector != null) {
                    collector.ackTimeouts = collector.ackTimeouts + 1;
                }
            }
            case 2 -> {
                final ReaderSession session = owner;
                // The init timeout reports TRANSPORT_ERROR straight to the device, bypassing any
                // pending callback.
                session.setState(session.state.onInitTimeout());
                ((GarneTecReaderDevice) session.device).handleError(CardReaderError.TRANSPORT_ERROR, null);
            }
            // Mode 3, used by recvTimeoutTask, lands here.
            default -> {
                final ReaderSession session = owner;
                try {
                    session.setState(session.state.onRecvTimeout());
                } catch (final ComposeButton ex) {
                    session.handleCommunicationFailure(ex);
                }
                final FormField collector = session.qualityCollector.activeIndicator;
                if (collector != null) {
                    collector.recvTimeouts = collector.recvTimeouts + 1;
                }
            }
        }
    }
}
