/*
 * Runs one of six routines chosen by a fixed integer tag, reusing the constructor fields as that
 * routine's inputs. firstArg and secondArg hold the main objects, pending holds a label or
 * coroutine context, and resumeState only appears in a log line. The routines route socket
 * messages to ack/nack channels and handlers, hand a message to a heartbeat job once it runs,
 * complete a deferred with a block's outcome, log payments, forward a channel flow into a
 * collector, and copy flow values into Compose produced state. Each routine returns Unit.
 */
package app.network

import androidx.compose.runtime.ProduceStateScope
import app.model.Message2
import app.permissions.AppState
import app.time.TimeFormatter
import java.time.Duration
import logging.log
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

/**
 * Runs one of several suspend blocks, chosen by [tag].
 */
class SuspendBlock(
    val tag: Int,
    var firstArg: Any?,
    val secondArg: Any?,
    var pending: Any?,
    var resumeState: Int = 0
) : suspend (Any?) -> Any? {

    /**
     * Each tag expects its own argument type; a mismatched argument throws ClassCastException, and
     * any other tag runs collectProduceState.
     */
    override suspend fun invoke(arg: Any?): Any? = when (tag) {
        // Tag 0 ignores arg and reads only firstArg and secondArg.
        0 -> handleMessage()
        1 -> runHeartbeat(arg as CoroutineScope)
        4 -> runCatching(arg as CoroutineScope)
        6 -> logRidePayments(arg as List<*>)
        7 -> pollFlow(arg as CoroutineScope)
        else -> collectProduceState()
    }

    private suspend fun handleMessage(): Any? {
        val socketManager = secondArg as SocketManager
        val message = firstArg as Message2
        val event = message.event
        val data = message.data

        // For "ack" and "nack" the pending key comes from the data field of the same name,
        // defaulting to "none". A key with no entry sends nothing.
        when (event) {
            "address" -> socketManager.onDisconnect[event]?.send(message)
            "ack" -> {
                val ackKey = data.optString("ack", "none")
                socketManager.pending[ackKey]?.send(true)
            }
            "nack" -> {
                val nackKey = data.optString("nack", "none")
                socketManager.pending[nackKey]?.send(false)
            }
        }

        // Runs after the switch for every event, so an "ack" message both resolves its pending
        // entry and reaches any handler registered under "ack".
        socketManager.settingsStore[event]?.invoke(message)
        return Unit
    }

    private suspend fun runHeartbeat(scope: CoroutineScope): Any? {
        val socketManager = secondArg as SocketManager
        val message = firstArg as Message2

        // Waits until the heartbeat job is running, then hands the message over once.
        while (scope.isActive) {
            val job = socketManager.heartbeatJob
            // Checks every 500 ms. If the scope stops being active before the job runs, the
            // message is never sent.
            if (job != null && job.running) {
                socketManager.heartbeatJob?.send(message)
                break
            }
            delay(500L)
        }
        return Unit
    }

    private suspend fun runCatching(scope: CoroutineScope): Any? {
        // completeWith stores either the block's value or the exception it threw, so an await on
        // this deferred rethrows that failure.
        val deferred = firstArg as CompletableDeferred<Any?>
        val block = secondArg as suspend (CoroutineScope) -> Any?

        deferred.completeWith(kotlin.runCatching { block(scope) })

        return Unit
    }

    private fun logRidePayments(payments: List<*>): Any? {
        val label = pending as String
        try {
            val socketManager = AppState.socketManager
            if (socketManager != null) {
                // resumeState and the label are used only in this log text.
                socketManager.log("ABCDRidesData/CurrentRidePayments - onEach - $resumeState $label ($payments)")
                // A missing view model throws here and is caught below, so the title and note then
                // stay unchanged.
                val viewModel = AppState.uiViewModel ?: throw IllegalStateException("ViewModel not initialized!")
                viewModel.setTitle("onEach")
                val noteViewModel = AppState.uiViewModel ?: throw IllegalStateException("ViewModel not initialized!")
                // Treats TimeFormatter.now() as seconds and converts it to milliseconds, so a
                // value of 5 becomes the note "5000".
                noteViewModel.setNote(Duration.ofSeconds(TimeFormatter.now()).toMillis().toString())
            }
        } catch (e: Throwable) {
            // Failures while logging are ignored.
        }
        return Unit
    }

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    private suspend fun pollFlow(scope: CoroutineScope): Any? {
        val screenLogger = firstArg as FlowCollector<Any?>
        val viewModelHelper = secondArg as ChannelFlow<Any?>
        // produceImpl starts producing the channel flow's values in scope, and emitAll forwards
        // each one into the collector until the channel closes.
        screenLogger.emitAll(viewModelHelper.produceImpl(scope))
        return Unit
    }

    private suspend fun collectProduceState(): Any? {
        val holder = secondArg as ProduceStateScope<Any?>
        val bulkStore = firstArg as Flow<Any?>
        val context = pending as CoroutineContext
        // With no extra context the flow is collected in the caller's context; otherwise it is
        // collected inside withContext. Each emitted value replaces the previous state value.
        if (context == EmptyCoroutineContext) {
            bulkStore.collect { holder.value = it }
        } else {
            withContext(context) { bulkStore.collect { holder.value = it } }
        }
        return Unit
    }
}
