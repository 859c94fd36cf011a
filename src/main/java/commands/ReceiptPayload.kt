/*
 * Serializes a receipt into a framed byte message. The block tree is chosen by whether the cart is
 * empty and rendered to hex. It is then prefixed with a two-byte length of size plus 4, the fixed
 * 000117, and a two-byte content length.
 */
package commands

import app.reader.GarneTecResponseHandler
import app.util2.ByteUtils

class ReceiptPayload(
    val emptyCartLabel: String,
    val totalLabel: String,
    val cartRepresentation: List<*>,
    garneTecHandler: GarneTecResponseHandler
) : Message2(0x13, garneTecHandler) {

    fun toBytes(): ByteArray {
        val blockLambda = if (cartRepresentation.isEmpty()) {
            val block = ReceiptBlockLambda(this, 5)
            val tlv = ElementTwo("")
            block.invoke(tlv)
            tlv.buildContent()
        } else {
            if (cartRepresentation.isEmpty()) {
                throw NoWhenBranchMatchedException()
            } else {
                val block = ReceiptBlockLambda(this, 2)
                val tlv = ElementTwo("")
                block.invoke(tlv)
                tlv.buildContent()
            }
        }

        // The content is hex, so there are two characters per byte; 20 characters give a size of
        // 10, framed as 14 and 10.
        val size = blockLambda.length / 2

        var payload = ""

        payload += ByteUtils.bytesToHexOrNull(ByteUtils.intToBytes(size + 4, 2, 0))
        payload += "000117"
        payload += ByteUtils.bytesToHexOrNull(ByteUtils.intToBytes(size, 2, 0))
        payload += blockLambda

        return ByteUtils.hexToBytes(payload)
    }
}
