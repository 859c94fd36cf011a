package commands

import app.util2.ByteUtils

class TextElement(val text: String) : Element("C0") {

    override fun appendTo(sb: StringBuilder) {
        // The Kotlin default charset is UTF-8, so the length counts bytes rather than characters;
        // "é" counts as 2.
        val txtBytes = text.toByteArray()
        val hexChars = CharArray(txtBytes.size * 2)
        for (i in txtBytes.indices) {
            val b = txtBytes[i].toInt()
            // Masks before shifting so bytes of 0x80 and above, which are negative as Int, still
            // index 0..15.
            hexChars[i * 2] = "0123456789ABCDEF"[(b and 0xFF) ushr 4]
            hexChars[i * 2 + 1] = "0123456789ABCDEF"[b and 0x0F]
        }
        val valueHex = String(hexChars) // Convert the text to a hexadecimal string

        // Calculate the length of this element
        val lengthBytes = valueHex.length / 2
        val lengthHex = ByteUtils.intToHex(lengthBytes)

        // Build the final TLV hexadecimal string using StringBuilder
        sb.append(hex)
        sb.append(lengthHex)
        sb.append(valueHex)
    }
}
