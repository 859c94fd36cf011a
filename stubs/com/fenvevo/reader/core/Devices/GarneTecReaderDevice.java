// Stand-in for the card-payment SDK's GarneTecReaderDevice (a PIN+/Solo card reader), which is
// not part of this source tree. Only the members the tree calls; the SDK builds the concrete device.
package com.fenvevo.reader.core.Devices;

import com.fenvevo.reader.core.garnetec.GarneTecAdapter;
import com.fenvevo.reader.core.garnetec.model.GarneTecDeviceInfo;
import com.fenvevo.reader.core.model.ReaderParameters;
import com.fenvevo.reader.core.model.ReaderResponse;

import java.util.List;

import app.cardreader.CardReaderError;
import app.reader.ReaderDevice;
import app.reader.SoloPrinterListener;

public abstract class GarneTecReaderDevice extends ReaderDevice {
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
