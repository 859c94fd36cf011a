package app.network

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import app.logging.log
import app.model.Message2
import app.permissions.AppState
import app.prefs.dataStore
import app.search.search
import app.settings.SettingsRepository
import java.util.concurrent.atomic.AtomicInteger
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
     * any tag above 12 runs collectProduceState.
     */
    override suspend fun invoke(arg: Any?): Any? = when (tag) {
        0 -> handleMessage()
        1 -> runHeartbeat(arg as CoroutineScope)
        2 -> checkCondition(arg as i2.g0_2)
        3 -> storeValue()
        4 -> runCatching(arg as CoroutineScope)
        5 -> loadPreferences()
        6 -> logRidePayments(arg as List<*>)
        7 -> pollFlow(arg as CoroutineScope)
        8 -> observeDataStore(arg as FlowCollector<Any?>)
        9 -> collectFloating(arg as CoroutineScope)
        10 -> observeState()
        11 -> updateStateList()
        12 -> runPipelineStage(arg as pc.r_2)
        else -> collectProduceState()
    }

    private suspend fun handleMessage(): Any? {
        val socketManager = secondArg as SocketManager
        val message = firstArg as Message2
        val event = message.event
        val data = message.data

        when (event) {
            "address" -> socketManager.onDisconnect[event]?.send(message)
            "ack" -> {
                // A missing "ack" field maps to the key "none"; if no handler is registered under
                // the key, nothing is sent.
                val ackKey = data.optString("ack", "none")
                socketManager.pending[ackKey]?.send(true)
            }
            "nack" -> {
                val nackKey = data.optString("nack", "none")
                socketManager.pending[nackKey]?.send(false)
            }
        }

        // This callback runs for every event, including the ones routed above, and always after
        // that routing.
        socketManager.settingsStore[event]?.invoke(message)
        return Unit
    }

    private suspend fun runHeartbeat(scope: CoroutineScope): Any? {
        val socketManager = secondArg as SocketManager
        val message = firstArg as Message2

        // Waits until the heartbeat job is running, then hands the message over once.
        while (scope.isActive) {
            val job = socketManager.heartbeatJob
            // The property is read again for the send; if it has become null by then, the send is
            // skipped and the loop still ends.
            if (job != null && job.running) {
                socketManager.heartbeatJob?.send(message)
                break
            }
            // Polls every 500 ms. If the scope is cancelled, the loop ends without sending.
            delay(500L)
        }
        return Unit
    }

    private suspend fun checkCondition(session: i2.g0_2): Any? {
        // Returns false without scheduling anything; true means the p0_2 work was handed to c().
        if (session.d()) return false
        session.c(
            i2.f0_2.IMMEDIATE,
            i2.p0_2(firstArg as Array<i2.j_2>, secondArg as i2.q0_2, session, null)
        )
        return true
    }

    private suspend fun storeValue(): Any? {
        val holder = firstArg as kotlin.jvm.internal.Ref.ObjectRef<Any?>
        holder.element = (secondArg as k2.t_2).a()
        return Unit
    }

    private suspend fun runCatching(scope: CoroutineScope): Any? {
        val deferred = firstArg as CompletableDeferred<Any?>
        val block = secondArg as suspend (CoroutineScope) -> Any?

        deferred.completeWith(kotlin.runCatching { block(scope) })

        return Unit
    }

    private suspend fun loadPreferences(): Any? {
        val ctx = secondArg as Context
        try {
            val repository = firstArg as SettingsRepository
            val state = repository.state
            val data = repository.dataStore.data
            state.j(jc.l_2.n(jc.w(data, 2)))
            return Unit
        } catch (e: l1.b_2) {
            e.message
            // Each catch branch writes a different g1_2 value to the data store.
            return w3.a_2.t(ctx.dataStore, jc.g1_2(2, 1, null))
        } catch (e: Exception) {
            e.message
            return w3.a_2.t(ctx.dataStore, jc.g1_2(2, 2, null))
        }
    }

    private fun logRidePayments(payments: List<*>): Any? {
        val label = pending as String
        // Every Throwable is ignored, so a missing view model only skips the title and note
        // updates.
        try {
            val socketManager = AppState.socketManager
            if (socketManager != null) {
                socketManager.log("ABCDRidesData/CurrentRidePayments - onEach - $resumeState $label ($payments)")
                val viewModel = AppState.viewModel ?: throw IllegalStateException("ViewModel not initialized!")
                viewModel.setTitle("onEach")
                val noteViewModel = AppState.viewModel ?: throw IllegalStateException("ViewModel not initialized!")
                noteViewModel.setNote(md.l_2.b(r9.h0_2.u()).a().toString())
            }
        } catch (e: Throwable) {
            // Failures while logging are ignored.
        }
        return Unit
    }

    private suspend fun pollFlow(scope: CoroutineScope): Any? {
        val screenLogger = firstArg as FlowCollector<Any?>
        val viewModelHelper = secondArg as kc.e_2<Any?>
        jc.l_2.m(screenLogger, viewModelHelper.h(scope), true)
        return Unit
    }

    private suspend fun observeDataStore(collector: FlowCollector<Any?>): Any? {
        val store = secondArg as l1.d0<Any?>
        val state = withContext(
            store.i.coroutineContext,
            l1.n_2(store, null, 2) as suspend CoroutineScope.() -> Any?
        )
        // A d_2 state emits its value before the updates are collected. An n0_2 state returns
        // without collecting. Any other state goes straight to the updates.
        if (state is l1.d_2<*>) {
            collector.emit(state.b)
        } else {
            if (state is l1.z0_2) {
                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            if (state is l1.p0_2<*>) {
                throw state.b
            }
            if (state is l1.n0_2<*>) {
                return Unit
            }
        }

        val cached = store.n.a
        val updates = jc.o_2(
            jc.j_2(
                jc.q_2(
                    jc.q_2(jc.q_2(l1.n_2(store, null, 0), cached), jc.g1_2(2, 3, null), 4),
                    androidx.lifecycle.u(4, null, state),
                    3
                ),
                3
            ),
            l1.o_2(store, null)
        )
        jc.l_2.l(collector, updates)
        return Unit
    }

    private suspend fun collectFloating(scope: CoroutineScope): Any? {
        val update = firstArg as l1.d0<Any?>
        // The caller suspends on this until the consumer completes it with the result of the
        // update.
        val ack = CompletableDeferred<Any?>(null)
        val message = l1.o0_2(
            secondArg as suspend (Any?) -> Any?,
            ack,
            update.n.b(),
            scope.coroutineContext
        )
        val actor = update.r
        val sent = (actor.j as hc.e_2<Any?>).f(message)
        // A closed channel rethrows its cause, or a default exception when it closed normally.
        if (sent is hc.j_2) {
            throw sent.a ?: aa.v_2("Channel was closed normally")
        }
        if (sent is hc.k_2) {
            throw IllegalStateException("Check failed.")
        }
        // Starts the consumer only for the first queued message.
        if (((actor.k as a4.k_2).h as AtomicInteger).getAndIncrement() == 0) {
            (actor.h as CoroutineScope).launch(
                block = androidx.lifecycle.p0_2(20, null, actor) as suspend CoroutineScope.() -> Unit
            )
        }
        return ack.await()
    }

    private suspend fun observeState(): Any? {
        val customer = secondArg as o7.a0_2
        return withContext(
            pending as CoroutineContext,
            androidx.lifecycle.p0_2(21, null, firstArg as i2.w, customer) as suspend CoroutineScope.() -> Any?
        )
    }

    private suspend fun updateStateList(): Any? {
        val srcList = secondArg as MutableState<String>
        val deleteQueue = firstArg as MutableState<List<*>>
        // Results are cleared first so that old results are not shown during the wait.
        deleteQueue.value = emptyList<Any?>()
        if (srcList.value.isNotEmpty()) {
            // Waits 100 ms only for non-empty text. The value is read again afterwards, so the
            // latest text is searched.
            delay(100L)
        }
        val value = srcList.value
        deleteQueue.value = search(value)
        return Unit
    }

    private suspend fun runPipelineStage(receiver: pc.r_2): Any? {
        val helper = secondArg as pc.a_2
        // The flag is set even when the block throws or is cancelled.
        yield()
        try {
            (firstArg as suspend (pc.r_2) -> Any?)(receiver)
        } finally {
            pc.a_2.a.set(helper, 1)
        }
        return Unit
    }

    private suspend fun collectProduceState(): Any? {
        val holder = secondArg as ProduceStateScope<Any?>
        val bulkStore = firstArg as Flow<Any?>
        val context = pending as CoroutineContext
        // With an empty context the flow is collected in the caller's context, without switching.
        if (context == EmptyCoroutineContext) {
            bulkStore.collect { holder.value = it }
        } else {
            withContext(context) { bulkStore.collect { holder.value = it } }
        }
        return Unit
    }
}
