/*
 * Builds nested tag elements for a receipt, with the work chosen by mode. The fallback mode adds
 * C0 and C1 tags and an E0 list filled by mode 4, which adds a mode 3 lambda holding the
 * empty-cart text. Mode 2 does the same but fills E0 with mode 1, which adds two text blocks per
 * cart item, then a default block and a mode 0 lambda for the total. Every mode casts its argument
 * to the type it builds into, so a mismatched argument throws ClassCastException.
 */
package commands

import da.TextBlockLambda

class ReceiptBlockLambda(private val receipt: ReceiptPayload, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Appends the total label and then three alignment elements, in this fixed order.
                val totalBlock = p1 as ElementOne
                totalBlock.children.add(TextElement(receipt.totalLabel))
                totalBlock.children.add(AlignmentElement(0, 0.toByte()))
                totalBlock.children.add(AlignmentElement(1, 0.toByte()))
                totalBlock.children.add(AlignmentElement(240))
            }

            1 -> {
                val forEach: ListCommand.() -> Unit = {
                    receipt.cartRepresentation.forEachIndexed { _, item ->
                        // any non-null entry fails the cast to the item type
                        if (item != null) throw ClassCastException()
                        // These lines run only for null entries, so each null item yields one pair
                        // of text blocks ahead of the default and total blocks.
                        addElement(TextBlockLambda(1, 1))
                        addElement(TextBlockLambda(1, 2))
                    }

                    addElement(TextBlockLambda.DEFAULT)
                    addElement(ReceiptBlockLambda(receipt, 0))
                }
                forEach.invoke(p1 as ListCommand)
            }

            2 -> {
                val tlv: ElementTwo.() -> Unit = {
                    children.add(TagElement("C0", 0x01))
                    children.add(TagElement("C1", 0x00))
                    val block = ReceiptBlockLambda(receipt, 1)
                    val another = ListCommand("E0")
                    block.invoke(another)
                    children.add(another)
                }
                tlv.invoke(p1 as ElementTwo)
            }

            3 -> {
                val emptyCartLine: ElementOne.() -> Unit = {
                    val line = receipt.emptyCartLabel
                    children.add(TextElement(line))
                }

                emptyCartLine.invoke(p1 as ElementOne)
            }

            4 -> {
                val list: ListCommand.() -> Unit = {
                    addElement(ReceiptBlockLambda(receipt, 3))
                }

                list.invoke(p1 as ListCommand)
            }

            else -> {
                val tlv: ElementTwo.() -> Unit = {
                    children.add(TagElement("C0", 0x01))
                    children.add(TagElement("C1", 0x00))
                    val block = ReceiptBlockLambda(receipt, 4)
                    val another = ListCommand("E0")
                    block.invoke(another)
                    children.add(another)
                }
                tlv.invoke(p1 as ElementTwo)
            }
        }
    }
}
