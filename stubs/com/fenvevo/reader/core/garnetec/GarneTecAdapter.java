// Stand-in for the card-payment SDK's GarneTecAdapter (a reader's connection), which is not part
// of this source tree. Only the member the tree calls.
package com.fenvevo.reader.core.garnetec;

import app.ble.transport.Transport;

public class GarneTecAdapter {
    /** The transport to the reader: BLE (a GattTransport) or the USB cable. */
    public Transport usbLayer;

    public GarneTecAdapter(Transport transport) {
        this.usbLayer = transport;
    }
}
