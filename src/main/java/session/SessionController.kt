package session

/**
 * Reads the header of a reader message: LEN(2, big-endian) SEQ ..., after the STX when the
 * bytes are a whole frame. The top bit of the length field marks a protected (encrypted) message.
 */
object SessionController {
    /** [hasStx] says whether [bytes] start with the STX byte (a whole frame) or with the length field. */
    @JvmStatic
    fun isProtected(bytes: ByteArray, hasStx: Boolean): Boolean {
        val index = if (hasStx) 1 else 0
        return bytes.size > index && (bytes[index].toInt() and 0x80) != 0
    }

    /** The payload length of a whole frame (after STX), without the protected flag; -1 if too short. */
    @JvmStatic
    fun readLength(frame: ByteArray): Int {
        if (frame.size < 3) return -1
        return ((frame[1].toInt() and 0x7F) shl 8) or (frame[2].toInt() and 0xFF)
    }
}
