// Stand-in for the card-payment SDK's PrinterStatus, which is not part of this source tree.
// The order matters: StatusCodeMaps reads ordinal 0 as printed.
package com.fenvevo.reader.core.garnetec.model;

/** Outcome of a Solo print job, from the endpoint status of a transfer response. */
public enum PrinterStatus {
    PRINTED(0),
    FAILED(1),
    UNKNOWN(-1);

    public final int value;

    PrinterStatus(int value) {
        this.value = value;
    }
}
