// Stand-in for the card-payment SDK's reader-core ReaderResponse, which is not part of this source
// tree. Only the members the tree calls.
package com.fenvevo.reader.core.model;

/** One response from the reader: LEN(2) SEQ MODULE COMMAND STATUS(2) BODY..., without framing. */
public class ReaderResponse {
    public final byte[] bytes;

    /** The second argument is always null in the tree and is not kept. */
    public ReaderResponse(byte[] bytes, Object unused) {
        this.bytes = bytes;
    }
}
