package androidx.lifecycle

import app.network.SocketManager
import kotlinx.coroutines.CoroutineScope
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
    override suspend fun invoke(scope: CoroutineScope) {
        manager.connect()
    }
}
