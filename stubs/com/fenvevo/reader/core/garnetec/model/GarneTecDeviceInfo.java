// Stand-in for the card-payment SDK's GarneTecDeviceInfo, which is not part of this source tree.
// Only the members the tree calls.
package com.fenvevo.reader.core.garnetec.model;

import com.fenvevo.reader.core.model.CardReaderDeviceInfo;
import com.fenvevo.reader.core.model.ReaderResponse;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

import app.util2.ByteUtils;
import codec.tlv.TlvObject;
import reader.protocol.MessageException;

/**
 * Device info a reader sends: after LEN(2) SEQ MODULE COMMAND come STATUS(2) and SIZE(2), then
 * TLVs: C1 the firmware version (big-endian), C2 the serial number (ASCII).
 */
public class GarneTecDeviceInfo extends CardReaderDeviceInfo {
    /** Firmware version, e.g. 0x01002408 for 1.0.36.8. */
    public int e;
    /** Serial number; null when the reader sent none (the info is then invalid). */
    public String i;

    public GarneTecDeviceInfo(ReaderResponse response) throws MessageException {
        byte[] bytes = response.bytes;
        int body = TransferResponseKt.TRANSFER_RESPONSE_BODY_OFFSET;
        if (bytes == null || bytes.length < body + 4) {
            throw new MessageException("Device info too short", bytes);
        }
        int status = ByteUtils.bytesToInt(2, new byte[]{bytes[body], bytes[body + 1]});
        if (status != 0) {
            throw new MessageException("Device info status " + Integer.toHexString(status), bytes);
        }
        Vector<TlvObject> tlvs = TlvObject.parse(body + 4, bytes);
        for (TlvObject tlv : tlvs) {
            int tag = ByteUtils.bytesToInt(tlv.header.length, tlv.header);
            byte[] value = tlv.encode();
            if (tag == 0xC1 && value != null) {
                e = ByteUtils.bytesToInt(value.length, value);
            } else if (tag == 0xC2 && value != null) {
                i = new String(value, StandardCharsets.US_ASCII);
            }
        }
    }

    @Override
    public String toString() {
        return "GarneTecDeviceInfo{firmware=" + Integer.toHexString(e) + ", serial=" + i + '}';
    }
}
