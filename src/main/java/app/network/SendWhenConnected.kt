/*
 * Polls the socket manager's connection every 250 ms and hands the message over once that
 * connection reports it is running; until then the loop keeps waiting.
 */
package app.network

import app.model.Message2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Waits until the dispatch connection runs, then sends [message] over it. */
class SendWhenConnected(
    private val kind: Int,
    private val completion: Continuation<Any?>?,
    private val message: Message2,
    private val socket: SocketManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val connection = socket.connection
            // Only running is checked, not the session key, so ServerConnection.send may still
            // wait up to 10 s for the key and throws if it is never agreed.
            if (connection != null && connection.running) {
                connection.send(message)
                return
            }
            delay(250L)
        }
    }
}
