/*
 * Encodes a container element as hex TLV. buildContent concatenates each child's appendTo output
 * in list order, and appendTo writes the tag, an encoded length and that content.
 */
package commands

import app.common.CoroutineUtils
import app.util2.ByteUtils

abstract class TlvContainer(tag: String) : Element(tag) {
    @JvmField val children = mutableListOf<Element>()

    override fun appendTo(sb: StringBuilder) {
        val content = buildContent()
        val contentByteLength = content.length / 2

        val lenBytes: ByteArray
        val bytesNeeded = CoroutineUtils.encodedLengthSize(contentByteLength)

        // A single byte holds short lengths. Otherwise the first byte is 0x80 plus the count of
        // following bytes, which hold the length big-endian; 300 bytes spread over three length
        // bytes becomes 82 01 2C.
        if (bytesNeeded == 1) {
            lenBytes = byteArrayOf(contentByteLength.toByte())
        } else {
            val numLenBytes = bytesNeeded - 1
            lenBytes = ByteArray(bytesNeeded)
            lenBytes[0] = (0x80 or (numLenBytes and 0x0F)).toByte()
            var value = contentByteLength
            for (i in 0 until numLenBytes) {
                lenBytes[bytesNeeded - 1 - i] = (value and 0xFF).toByte()
                value = value shr 8
            }
        }

        val lengthHex = ByteUtils.bytesToHex(lenBytes)

        sb.append(hex)
        sb.append(lengthHex)
        sb.append(content)
    }

    fun buildContent(): String {
        val contentBuilder = StringBuilder()

        for (child in children) {
            child.appendTo(contentBuilder)
        }
        val retval = contentBuilder.toString()
        return retval
    }

    /**
     * Renders the complete element, including its tag and length, not only the children's content.
     */
    override fun toString(): String {
        val value = StringBuilder()
        this.appendTo(value)
        return value.toString()
    }
}
