/*
 * Parses a reader's reply to an enter-tip request into public fields. A protected message only
 * sets an error status. Otherwise the constructor skips five leading bytes, reads a two-byte
 * status, maps it to a code from 1 to 8, and looks that code up in ResultCodeMap.statusMapping.
 * One mapped result extracts the base, tip and total amounts from TLV objects, two others set the
 * canceled or timeout flag, and any other result stores a status name. toString renders the
 * amounts as integers.
 */
package com.fenvevo.reader.core.garnetec.model;

import com.fenvevo.reader.core.model.ReaderResponse;

import app.util2.ByteUtils;

import codec.tlv.TlvObject;

import commands.ReceiptHelpers;

import java.util.Arrays;
import java.util.Vector;

import javax.inject.Inject;

import reader.protocol.ResultCodeMap;

import session.SessionController;

public class EnterTipResponse {
    /**
     * Encoded TLV object with tag 192, and null if the reply has no such tag; the tip and total
     * fields below follow the same rule with tags 198 and 199.
     */
    public byte[] mBaseAmount;

    /**
     * Stays null when the mapped result parses amounts or sets a flag; it is set only for
     * protected messages or the remaining mapped results.
     */
    public String mErrorStatus;

    public boolean mIsProcessCanceled;

    public boolean mIsProcessTimeout;

    public byte[] mTipAmount;

    public byte[] mTotalAmount;

    @Inject
    public EnterTipResponse(ReaderResponse readerResponse) {
        byte[] data = readerResponse.bytes;
        ByteUtils.bytesToHex(data);
        // Protected messages are not parsed.
        boolean isProtectedMessage = SessionController.isProtected(data, false);
        if (isProtectedMessage) {
            ByteUtils.logInfo("Cannot parse protected message");
            mErrorStatus = "PARSING_PROTECTED_MESSAGE";
        } else {
            // The copy below throws IllegalArgumentException for data shorter than five bytes,
            // because the start would lie past the end.
            int headerLength = data.length;
            // Status 65534 keeps this initial value (TIMEOUT).
            int statusCode2 = 5;
            byte[] bodyArray = Arrays.copyOfRange(data, 5, headerLength);
            // copyOfRange pads with zero bytes when the body has fewer than two bytes, so a short
            // body still yields two status bytes.
            byte[] statusBytes = Arrays.copyOfRange(bodyArray, 0, 2);
            int statusCode = ByteUtils.bytesToInt(statusBytes.length, statusBytes);
            // Example: a status of 65451 gives statusCode2 2, while any unlisted value gives 8 and
            // logs a warning, so statusCode2 always lies between 1 and 8.
            switch (statusCode) {
                case 0:
                    statusCode2 = 1;
                    break;
                case 65395:
                    statusCode2 = 3;
                    break;
                case 65422:
                    statusCode2 = 4;
                    break;
                case 65451:
                    statusCode2 = 2;
                    break;
                case 65526:
                    statusCode2 = 6;
                    break;
                case 65530:
                    statusCode2 = 7;
                    break;
                case 65534:
                    break;
                default:
                    statusCode2 = 8;
                    ByteUtils.logWarning("Unable to retrieve status code. Falling back to GENERIC_ERROR");
                    break;
            }
            // Because statusCode2 runs from 1 to 8, the lookup uses only the first eight entries
            // of statusMapping.
            switch (ResultCodeMap.statusMapping[statusCode2 - 1]) {
                case 1:
                    int i;
                    TlvObject tlvObject;
                    int tlvObjectTagId;
                    // TLVs start at body offset 4, after the status and size fields.
                    Vector<TlvObject> parsedTlvList = TlvObject.parse(4, bodyArray);
                    for (i = 0; i < parsedTlvList.size(); i++) {
                        tlvObject = parsedTlvList.get(i);
                        tlvObjectTagId = ByteUtils.bytesToInt(tlvObject.header.length, tlvObject.header);
                        // A repeated tag overwrites the earlier object, so the last one wins; all
                        // other tags are skipped.
                        if (tlvObjectTagId == 192) {
                            mBaseAmount = tlvObject.encode();
                        } else if (tlvObjectTagId != 198) {
                            if (tlvObjectTagId == 199) {
                                mTotalAmount = tlvObject.encode();
                            }
                        } else {
                            mTipAmount = tlvObject.encode();
                        }
                    }
                    break;
                case 2:
                    mIsProcessCanceled = true;
                    break;
                case 3:
                    mIsProcessTimeout = true;
                    break;
                default:
                    // The name follows statusCode2 rather than the mapped result, so two statuses
                    // that share a mapped result still report different names.
                    switch (statusCode2) {
                        case 1:
                            mErrorStatus = "OK";
                            break;
                        case 2:
                            mErrorStatus = "BAD_PARAM";
                            break;
                        case 3:
                            mErrorStatus = "NO_CONFIG";
                            break;
                        case 4:
                            mErrorStatus = "COMMAND_ABORTED";
                            break;
                        case 5:
                            mErrorStatus = "TIMEOUT";
                            break;
                        case 6:
                            mErrorStatus = "NO_SPACE_LCD";
                            break;
                        case 7:
                            mErrorStatus = "BAD_COMMAND";
                            break;
                        case 8:
                            mErrorStatus = "GENERIC_ERROR";
                            break;
                        default:
                            throw null;
                    }
            }
        }
    }

    @Override
    public final String toString() {
        Integer totalAmount = null;
        StringBuilder sb = new StringBuilder("EnterTipResponse{, mBaseAmount=");
        sb.append(mBaseAmount == null ? null : Integer.valueOf(ByteUtils.bytesToInt(4, mBaseAmount)));
        sb.append(", mTipAmount=");
        sb.append(mTipAmount == null ? null : Integer.valueOf(ByteUtils.bytesToInt(4, mTipAmount)));
        sb.append(", mTotalAmount=");
        if (mTotalAmount != null) {
            totalAmount = Integer.valueOf(ByteUtils.bytesToInt(4, mTotalAmount));
        }
        sb.append(totalAmount);
        sb.append(", mIsProcessCanceled=");
        sb.append(this.mIsProcessCanceled);
        sb.append(", mIsProcessTimeout=");
        sb.append(this.mIsProcessTimeout);
        sb.append(", mErrorStatusCode=");
        return ReceiptHelpers.appendAndBuild(sb, mErrorStatus, "}");
    }
}
