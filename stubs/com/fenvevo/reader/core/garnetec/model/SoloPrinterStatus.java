// Stand-in for the card-payment SDK's SoloPrinterStatus, which is not part of this source tree.
// The order matters: StatusCodeMaps reads ordinal 1 as connected and ordinal 0 as unsupported.
package com.fenvevo.reader.core.garnetec.model;

/** State of the printer inside a Solo reader, from the endpoint status of a transfer response. */
public enum SoloPrinterStatus {
    /** The reader's firmware has no printer endpoint. */
    NOT_SUPPORTED(0),
    CONNECTED(1),
    NOT_CONNECTED(2),
    ERROR(3),
    UNKNOWN(-1);

    public final int value;

    SoloPrinterStatus(int value) {
        this.value = value;
    }
}
