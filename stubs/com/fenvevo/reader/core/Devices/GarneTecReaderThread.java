// Stand-in for the card-payment SDK's GarneTecReaderThread (the reader's command loop), which is
// not part of this source tree. Only the members the tree calls.
package com.fenvevo.reader.core.Devices;

import java.util.concurrent.Semaphore;

import app.reader.ReaderListener;

public class GarneTecReaderThread {
    /** Set when the device disconnects; the loop ends at its next turn. */
    public volatile boolean stopRequested;
    /** The listener the loop reports to. */
    public ReaderListener g;
    /** True once the loop has finished. */
    public volatile boolean k;
    /** One permit per response; the loop takes one before it sends the next command. */
    private final Semaphore responses = new Semaphore(0);

    public GarneTecReaderThread(ReaderListener listener) {
        this.g = listener;
    }

    /** A response to the current command has been handled. */
    public void onResponseReceived() {
        responses.release();
    }
}
