/*
 * Sends one message and waits for its acknowledgement, reporting the outcome to the listener. A
 * one-slot channel is registered in the socket's pending map under the message id before sending,
 * and it is removed and closed at the end.
 */
package app.network

import app.model.Message2
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

internal class AckSendJob(
    private val socket: SocketManager,
    private val input: Message2,
    private val timeoutMs: Long,
    private val listener: SecureChannelListener
) {
    suspend fun run() {
        val json = input.json
        try {
            val pending = Channel<Boolean>(1)

            socket.pending[input.id] = pending

            val connection = socket.connection
            if (connection != null && connection.running) {
                connection.send(input)
            } else {
                // Without a running connection, sending waits at most timeoutMs, so the job can
                // last up to twice timeoutMs.
                withTimeout(timeoutMs, SendWhenConnected(1, null, input, socket))
            }

            val acked = withTimeoutOrNull(timeoutMs) { pending.receive() } == true
            if (acked) {
                listener.onStarted()
            } else {
                listener.onError("I: (${json.getString("type")}) missing acknowledge")
            }
        } catch (e: TimeoutCancellationException) {
            listener.onWarning("I: (${json.getString("type")}) ${e.message}")
        } catch (e: Exception) {
            listener.onFailure("E: ${json.getString("type")} ${e.message}")
        } finally {
            socket.pending.remove(input.id)?.close()
        }
    }
}
