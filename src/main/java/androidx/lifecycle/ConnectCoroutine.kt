package androidx.lifecycle

import app.network.SocketManager
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDateTime
import kotlin.coroutines.Continuation

/**
 * The connect job of the dispatch connection (SocketService starts it, the watchdog restarts it):
 * connects [manager] and serves the connection until it drops.
 */
class ConnectCoroutine(
    private val kind: Int,
    private val completion: Continuation<Any?>?,
    private val manager: SocketManager,
) : suspend (CoroutineScope) -> Unit {
    // The watchdog waits for this attempt from its launch on: one launched but not yet begun is not a dead line either,
    // and a second attempt beside it would open a second session.
    init {
        manager.nextAttempt.set(LocalDateTime.now().plusSeconds(15))
    }

    override suspend fun invoke(scope: CoroutineScope) {
        manager.connect()
    }
}
