/*
 * Listener wrapper that puts a message back on the owner's queue when its send ends in a warning.
 */
package app.network

import app.model.Message2
import kotlinx.coroutines.launch

// Forwards every event to `delegate`; on a warning it also re-queues `item`.
internal class ForwardingCallback(
    private val item: Message2,
    private val delegate: SecureChannelListener,
    private val owner: SocketManager
) : SecureChannelListener {
    override fun onStarted() {
        delegate.onStarted()
    }

    override fun onWarning(error: String) {
        // Launched, not awaited, so the delegate hears the warning without waiting for the queue
        // lock.
        owner.scope.launch { QueueAddJob(owner, item).add() }
        delegate.onWarning(error)
    }

    override fun onError(error: String) {
        delegate.onError(error)
    }

    override fun onFailure(error: String) {
        delegate.onFailure(error)
    }
}
