/*
 * Parses and checks one framed reader message in the constructor, throwing MessageException at the
 * first failed check. A frame starts with STX 2 and has a sequence byte at index 3. A body of the
 * read length starts at index 4, followed by a two-byte CRC16 and then ETX 3. Protected frames put
 * the CRC and ETX five bytes later.
 */
package reader.protocol;

import app.util2.ByteUtils;
import checksum.Crc16;
import java.nio.ByteBuffer;
import java.util.Arrays;
import session.SessionController;

public final class BaseMessage {
    public final byte[] bytes;
    public final byte[] payload;
    public final int length;
    public int moduleId;
    public int commandId;
    public final int sequenceNumber;
    public final boolean isProtected;
    public int protocolStatus;
    public int commandStatus;
    public int randomServerNumber; // Only valid for protected payload
    public final Crc16 crc16;

    public BaseMessage(byte[] msg) {
        if (msg == null || msg.length == 0) {
            throw new MessageException("Empty message");
        }

        int payloadOffset = 0;
        boolean isProtectedMessage = SessionController.isProtected(msg, true);
        if (isProtectedMessage) {
            payloadOffset = 4;
        }
        this.isProtected = isProtectedMessage;

        bytes = msg;
        if (msg[0] != 2) {
            throw new MessageException("No STX found.");
        }

        length = SessionController.readLength(msg);
        if (length < 0) {
            throw new MessageException("Invalid length: " + length);
        }

        int etxPos;
        if (isProtectedMessage) {
            // With length 10, ETX must be at index 16, or 21 when protected, so the array needs at
            // least 17 or 22 bytes.
            etxPos = length + 11;
        } else {
            etxPos = length + 6;
        }

        if (etxPos >= msg.length) {
            throw new MessageException("Message Underrun. Expected ETX position: " + etxPos + ", message length: " + msg.length);
        }

        if (msg[etxPos] != 3) {
            throw new MessageException("Length mismatch. Expected ETX at : 1" + length + 2);
        }

        // Masked to 0..255 because Java bytes are signed.
        sequenceNumber = Integer.valueOf(msg[3] & 0xFF);

        if (isProtectedMessage) {
            // Protected frames leave moduleId and commandId at 0, so the protocol-status branch
            // below never runs for them.
            randomServerNumber = Integer.valueOf(msg[4] & 0xFF);
        } else {
            moduleId = Integer.valueOf(msg[4] & 0xFF);
            commandId = Integer.valueOf(msg[5] & 0xFF);
            }

        payload = new byte[length];
        // The copy starts at the module id byte. In an unprotected frame, payload[0] and
        // payload[1] are therefore the ids and payload[2..3] is the status.
        System.arraycopy(msg, 4, payload, 0, length);

        if (moduleId == 0x80 && commandId == 1) {
            if (length <= 3) {
                throw new MessageException("Payload too short for protocol status, length: " + length);
            }
            // The status is big-endian: payload[2] 0x01 and payload[3] 0x02 give 258. Other
            // messages of three bytes or fewer keep commandStatus at 0.
            int newResp = ((payload[2] & 0xFF) * 256) + (payload[3] & 0xFF);
            protocolStatus = newResp;
        } else if (length > 3) {
            int newStatus = ((payload[2] & 0xff) * 256) + (payload[3] & 0xff);
            commandStatus = newStatus;
        }

        // CRC covers everything between STX and the CRC field
        crc16 = new Crc16();
        // Covers index 1 up to the byte before the CRC. For length 10 that is indices 1 to 13, or
        // 1 to 18 when protected.
        crc16.update(msg,1, length+(isProtectedMessage ? 4:3)+payloadOffset);
        long calculatedCrc = crc16.value;

        int expectedCrcPos = isProtectedMessage ? length + 9 : length + 4;
        byte[] expectedCrcBytes = new byte[2];
        System.arraycopy(msg, expectedCrcPos, expectedCrcBytes, 0, 2);
        // Read as a big-endian short and masked to unsigned so it compares correctly with the
        // calculated value.
        int expectedCrc =ByteBuffer.wrap(expectedCrcBytes).getShort() & 0xffff;
        if (calculatedCrc != expectedCrc) {
            ByteUtils.logInfo("CRC Mismatch: Calculated"+Long.toHexString(calculatedCrc) + " Received " +Integer.toHexString(expectedCrc));
            throw new MessageException("CRC16 mismatch");
        }
    }

    @Override
    public final String toString() {
        return "BaseMessage{" +
                "mLength=" + length +
                ", mSequenceNumber=" + sequenceNumber +
                ", mModuleId=" + moduleId +
                ", mCommandId=" + commandId +
                ", mCRC16=" + crc16 +
                ", mPayload=" + Arrays.toString(payload) +
                ", mBytes=" + Arrays.toString(bytes) +
                ", mProtocolStatus=" + protocolStatus +
                ", mCommandStatus=" + commandStatus +
                ", mRandomServerNumber=" + randomServerNumber +
                ", mIsProtectedMessage=" + isProtected +
                '}';
    }
}
