/*
 * Holds one block of a receipt that has been split into chunks: the overall receipt size, the
 * block's raw bytes, and flags marking the first and last block. Equality compares the byte array
 * by content.
 */
package commands

class PrintReceipt(
    val totalReceiptDataSize: Int,
    val dataBlock: ByteArray,
    val isFirstBlock: Boolean,
    val isLastBlock: Boolean
) : Tag("01") {
    val dataHeader: ESCHeaders = ESCHeaders.ESC_POS

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrintReceipt) return false

        if (totalReceiptDataSize != other.totalReceiptDataSize) return false
        if (!dataBlock.contentEquals(other.dataBlock)) return false
        if (isFirstBlock != other.isFirstBlock) return false
        return isLastBlock == other.isLastBlock
    }


    /**
     * dataHeader is always ESC_POS, so including it in the hash keeps the hashes of equal objects
     * equal, even though equals skips it.
     */
    override fun hashCode(): Int {
        var result = totalReceiptDataSize.hashCode()
        result = 31 * result + dataBlock.contentHashCode()
        result = 31 * result + (if (isFirstBlock) 1 else 0)
        result = 31 * result + (if (isLastBlock) 1 else 0)
        result = 31 * result + dataHeader.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrintReceipt(totalReceiptDataSize=$totalReceiptDataSize, dataBlock=${dataBlock.contentToString()}, isFirstBlock=$isFirstBlock, isLastBlock=$isLastBlock, dataHeader=${dataHeader.name})"
    }


}
