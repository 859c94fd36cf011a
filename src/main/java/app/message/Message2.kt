/*
 * Holds one message's id, time, sender, text and sensitive flag; toString prints every field.
 */
package app.message

data class Message2(
    val messageId: Int,
    val time: Long,
    val from: String,
    val text: String,
    val sensitive: Boolean
) {
    override fun toString(): String =
        "Message(id=$messageId, time=$time, from=$from, text=$text, sensitive=$sensitive)"
}
