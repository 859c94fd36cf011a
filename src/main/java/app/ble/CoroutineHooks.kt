package app.ble

import app.util2.ByteUtils
import checksum.Crc16

/** Framing helpers for messages sent to the card reader. */
object CoroutineHooks {
    /**
     * Wraps a message body (LEN(2) SEQ PAYLOAD, the same shape a response reaches its callback
     * in) into a frame: STX, the body with [seq] in its sequence byte, CRC-16 (big-endian, over
     * the body) and ETX. The caller's array is not changed.
     */
    @JvmStatic
    fun buildFrame(seq: Int, body: ByteArray): ByteArray {
        val frame = ByteArray(body.size + 4)
        frame[0] = 2
        System.arraycopy(body, 0, frame, 1, body.size)
        frame[3] = seq.toByte()
        val crc = Crc16()
        crc.update(frame, 1, body.size)
        frame[body.size + 1] = (crc.value shr 8).toByte()
        frame[body.size + 2] = crc.value.toByte()
        frame[body.size + 3] = 3
        return frame
    }

    /** A length field: two bytes, big-endian (10 gives 00 0A). */
    @JvmStatic
    fun toBleBytes(value: Int): ByteArray = ByteUtils.intToBytes(value, 2, 0)
}
