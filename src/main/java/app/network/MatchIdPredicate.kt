package app.network

import app.model.Message2

// Matches queued messages whose id equals the id of `message`.
internal class MatchIdPredicate(private val message: Message2) : (Message2) -> Boolean {
    /**
     * Only id is compared; other fields may differ.
     */
    override fun invoke(other: Message2): Boolean = other.id == message.id
}
