package app.util2

import android.util.Log

/**
 * Hex and integer conversions for the reader's wire formats (frames, TLV commands), plus the
 * device code's logging. Hex text is two uppercase digits per byte with no separators.
 */
object ByteUtils {
    private const val TAG = "Devices"
    private val HEX = "0123456789ABCDEF".toCharArray()

    @JvmStatic
    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logWarning(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun logError(message: String, error: Throwable) {
        Log.e(TAG, message, error)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    /** [0x82, 0x01, 0x2C] gives "82012C". */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String {
        val chars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val b = bytes[i].toInt() and 0xFF
            chars[i * 2] = HEX[b ushr 4]
            chars[i * 2 + 1] = HEX[b and 0x0F]
        }
        return String(chars)
    }

    /** Same as [bytesToHex]; null gives null. */
    @JvmStatic
    fun bytesToHexOrNull(bytes: ByteArray?): String? = bytes?.let { bytesToHex(it) }

    /** Parses contiguous hex pairs, either case: "0004FF" gives [0x00, 0x04, 0xFF]. */
    @JvmStatic
    fun hexToBytes(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "Odd hex length: ${hex.length}" }
        return ByteArray(hex.length / 2) { i ->
            ((Character.digit(hex[i * 2], 16) shl 4) or Character.digit(hex[i * 2 + 1], 16)).toByte()
        }
    }

    /**
     * Exactly [size] bytes, big-endian, value in the low bytes: (100, 4) gives 00 00 00 64 and
     * (14, 2) gives 00 0E. [flags] does not change the result (callers pass 0 or 4).
     */
    @JvmStatic
    fun intToBytes(value: Int, size: Int, flags: Int): ByteArray =
        ByteArray(size) { i ->
            val shift = 8 * (size - 1 - i)
            if (shift >= 32) 0 else (value ushr shift).toByte()
        }

    /** One byte as two uppercase hex digits: 240 gives "F0", 5 gives "05". */
    @JvmStatic
    fun intToHex(value: Int): String = bytesToHex(byteArrayOf(value.toByte()))

    /** The first [length] bytes read as an unsigned big-endian number: (2, [0xFF, 0x4D]) gives 65357. */
    @JvmStatic
    fun bytesToInt(length: Int, bytes: ByteArray): Int {
        var value = 0
        for (i in 0 until length) {
            value = (value shl 8) or (bytes[i].toInt() and 0xFF)
        }
        return value
    }
}
