package app.common

/** Sizes for BER-TLV encoding. */
object CoroutineUtils {
    /**
     * Size of the length field for [contentLength] content bytes: 1 below 0x80 (short form),
     * otherwise the 0x8n byte plus the length's bytes (300 gives 3: 82 01 2C).
     */
    @JvmStatic
    fun encodedLengthSize(contentLength: Int): Int {
        if (contentLength < 0x80) return 1
        var size = 1
        var rest = contentLength
        while (rest != 0) {
            size++
            rest = rest ushr 8
        }
        return size
    }
}
