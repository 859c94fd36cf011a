package checksum

/**
 * CRC-16/CCITT-FALSE (polynomial 0x1021, initial value 0xFFFF, no reflection) that checks reader
 * frames; [value] holds the CRC of every byte fed in so far.
 */
class Crc16 {
    @JvmField
    var value: Long = 0xFFFF

    fun update(bytes: ByteArray, offset: Int, length: Int) {
        var crc = value.toInt()
        for (i in offset until offset + length) {
            crc = crc xor ((bytes[i].toInt() and 0xFF) shl 8)
            for (bit in 0 until 8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
            crc = crc and 0xFFFF
        }
        value = crc.toLong()
    }
}
