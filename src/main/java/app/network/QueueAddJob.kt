/*
 * Appends a message to the owner's queue under its lock after removing entries with the same id.
 */
package app.network

import app.model.Message2

internal class QueueAddJob(
    private val owner: SocketManager,
    private val item: Message2
) {
    suspend fun add() {
        val mutex = owner.lock
        mutex.lock()

        try {
            owner.queue.removeAll(MatchIdPredicate(item))
            owner.queue.addLast(item)
        } finally {
            mutex.unlock(null)
        }
    }
}
