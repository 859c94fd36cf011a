package da

import commands.ElementOne
import commands.TextElement

/**
 * Fills one E1 block of the cart display with a text line. The cart's entries reach the blocks
 * only as null (ReceiptBlockLambda rejects any other), so each line is empty; [column] and
 * [line] say which block of the item it is. [DEFAULT] is the line after the items.
 */
class TextBlockLambda(val column: Int, val line: Int) : (ElementOne) -> Unit {
    override fun invoke(block: ElementOne) {
        block.children.add(TextElement(""))
    }

    companion object {
        @JvmField
        val DEFAULT = TextBlockLambda(0, 0)
    }
}
