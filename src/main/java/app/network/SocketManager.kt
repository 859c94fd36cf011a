package app.network

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.featureflags.FeatureFlagsViewModel
import app.model.AppSetup
import app.model.CarNumber
import app.featureflags.syncOwnersNumber
import app.model.CentralSetting
import app.model.Message2
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.printer.TelegramHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.log
import org.json.JSONObject
import java.time.LocalDateTime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps the tablet connected to the dispatch server (the address is the "central" setting,
 * host:port) and carries its messages: sends wait for an ack, incoming messages are routed by
 * event (SuspendBlock tag 0) to the waiting senders and to the handlers in [settingsStore].
 */
class SocketManager {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The server's messages are handled one at a time, in the order they came. */
    private val inbound = Dispatchers.IO.limitedParallelism(1)

    /** The connect job (SocketService) and the reconnect job (the watchdog). */
    var job: Job? = null
    var reconnectJob: Job? = null

    /** Set while a connect attempt or its line runs: SocketService's start and the watchdog (PollTask 0, as reconnecting) share it. */
    val connecting = AtomicBoolean(false)
    val reconnecting = connecting

    @Volatile
    var connection: ServerConnection? = null

    /** The connection hands messages to a sender as soon as it runs. */
    val heartbeatJob: ServerConnection? get() = connection

    /** The session key is agreed and the server has decided the tablet's access. */
    @Volatile
    var ready = false

    /** The server asks for an update before the tablet may work ("limited" access). */
    @Volatile
    var approved = false

    /** Whether the tablet is connected, and the same as a flow for the status bar. */
    @Volatile
    var connected = false
        private set
    val connectedState = MutableStateFlow(false)

    val stateListener: SocketManager get() = this

    /**
     * The main-thread handlers of the reconnect watchdog, the heartbeat and the status repost: one
     * each, so that removing one task's callbacks leaves the others posted.
     */
    val handler = Handler(Looper.getMainLooper())
    val heartbeatHandler = Handler(Looper.getMainLooper())
    val statusHandler = Handler(Looper.getMainLooper())
    val pingHandler: Handler get() = heartbeatHandler
    val reconnectHandler: Handler get() = handler
    val timeoutHandler: Handler get() = statusHandler

    /** The status heartbeat, the reconnect watchdog and the status repost. */
    internal val pingTask = PollTask(this, 1)
    internal val reconnectTask = PollTask(this, 0)
    internal val timeoutTask = PollTask(this, 2)

    /** The earliest time of the next connect attempt, and the time of the last message. */
    val nextAttempt = AtomicReference(LocalDateTime.now())
    val lastSeen = AtomicReference(LocalDateTime.MIN)

    /** Messages that wait to be sent again, one per id. */
    val lock = Mutex()
    val queue = ArrayDeque<Message2>()

    /** The senders waiting for an ack, by message id. */
    val pending: MutableMap<String, Channel<Boolean>> = ConcurrentHashMap()

    /** Receivers waiting for one message of an event (e.g. the "address" answer). */
    val onDisconnect: MutableMap<String, SendChannel<Message2>> = ConcurrentHashMap()

    /** The handlers of the server's messages, by event. */
    val settingsStore: MutableMap<String, (Message2) -> Any?> = ConcurrentHashMap()

    init {
        // The server's telegrams, each to its TelegramHandler kind: acks of the tablet's requests,
        // the job offer, lists (zones, cars, currencies, rides, tours, activities), messages,
        // tours, a withdrawn tour, the update notices and the requests for a stored ride or shift.
        mapOf(
            "ack" to 4, "assignment" to 6, "zones" to 7, "car" to 8, "cars" to 9, "ride" to 10, "shift" to 11, "currencies" to 12,
            "rides" to 13, "message" to 14, "nack" to 15, "status" to 16, "tour" to 17, "tours" to 19,
            "activities" to 20, "withdrawn" to 21, "available" to 22, "access" to 23,
        ).forEach { (event, kind) -> settingsStore[event] = TelegramHandler(kind) }
    }

    /** Set as the meter charges a ride (FareCalculationCoroutine), cleared as the ride ends (RideEndCoroutine, RideStateUpdater). */
    @Volatile
    var isEnabled = true
        private set

    /** Set as the meter starts (StatusSyncJob). */
    @Volatile
    var timerRunning = false
        private set

    fun setConnected(value: Boolean) {
        connected = value
        connectedState.value = value
    }

    /** Opens the connection to the configured server and serves it until the line drops. */
    fun connect() {
        try {
            val central = AppState.settingsRepository?.getValueOrDefault(CentralSetting.instance) as String? ?: ""
            val host = central.substringBeforeLast(':')
            val port = central.substringAfterLast(':').toIntOrNull()
            if (host.isEmpty() || port == null) {
                log("No dispatch server configured ($central)")
                return
            }
            val conn = ServerConnection(this, host, port)
            connection = conn
            conn.run()
        } catch (e: Exception) {
            log("Connect failed: ${e.message}")
        } finally {
            ready = false
            setConnected(false)
            nextAttempt.set(LocalDateTime.now().plusSeconds(5))
            connecting.set(false)
        }
    }

    /** Handles one message from the server: the handshake here, the rest by the router. */
    fun receive(message: Message2) {
        lastSeen.set(LocalDateTime.now())
        val data = message.data
        when (message.event) {
            "ready" -> setConnected(true)
            // Start-up reads the access decision as soon as the line is ready.
            "access" -> {
                approved = data.optString("access") == "limited"
                ready = true
            }
            "authenticated" -> connection?.authenticated = true
            "loaded" -> {
                connection?.loaded = true
                sendQueued()
            }
            "setup" -> scope.launch(inbound) {
                val tariffs = data.optJSONObject("tariffs") ?: JSONObject()
                for (tariff in tariffs.keys()) {
                    val prices = tariffs.getJSONObject(tariff)
                    TaxiAppState.defaultPrices[tariff.toInt()] = prices.keys().asSequence().associateWith { key -> prices.get(key).let { if (it is Number) it.toLong() else it } }
                }
                data.optJSONArray("flags")?.let { AppState.bluetoothViewModel?.applyFeatureFlags(it) }
                // The tablet's car, as the server knows the tablet: the car number of every message it sends.
                if (data.optInt("car") > 0) {
                    AppState.bluetoothViewModel?.repository?.set(CarNumber.DEFAULT, data.getInt("car"))
                    AppState.clockViewModelState?.let { syncOwnersNumber(it, data.getInt("car")) }
                }
                connection?.configured = true
                connection?.setupReceived = true
            }
            "flags" -> scope.launch(inbound) { AppState.bluetoothViewModel?.applyFeatureFlags(data.getJSONArray("flags")) }
        }
        scope.launch(inbound) { SuspendBlock(0, message, this@SocketManager, null).invoke(null) }
    }

    /** Sends [msg] and reports to [callback] whether the server acked it within [timeoutMs]. */
    fun send(msg: Message2, callback: SecureChannelListener, timeoutMs: Long): Job =
        scope.launch { AckSendJob(this@SocketManager, msg, timeoutMs, ForwardingCallback(msg, callback, this@SocketManager)).run() }

    fun setEnabled(value: Boolean) {
        isEnabled = value
    }

    fun setTimerRunning(value: Boolean) {
        timerRunning = value
    }

    /** Sends the messages that waited for a connection (re-queued after a timeout) again, oldest first. */
    private fun sendQueued() = scope.launch {
        val waiting = lock.withLock { queue.toList().also { queue.clear() } }
        for (message in waiting) send(message, EndTripAction(), 30_000L)
    }

    /** Lets go of the channels that waited for an answer (an address lookup ends with this). */
    fun release() {
        onDisconnect.clear()
    }

    // uiT: the main menu's configuration entries
    /** "Genopfrisk konfiguration": drops the link; the watchdog (PollTask 0) reconnects and the server's set-up (tariffs, flags) is applied again. */
    fun refreshConfiguration(activity: Activity?) {
        connection?.disconnect()
        connection = null
    }

    /** "Nulstil konfiguration": clears the app-set-up flag and restarts the app, whose start then opens the set-up. */
    fun resetConfiguration(featureFlags: FeatureFlagsViewModel, activity: Activity?) {
        scope.launch {
            featureFlags.repository.set(AppSetup.DEFAULT, false)
            withContext(Dispatchers.Main) {
                activity?.run { packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)) } }
            }
        }
    }

    // meter: the taximeter's calls on the link
    /** Sends [msg] as [send] does, with 5 s for the server's acknowledgement. */
    fun sendMessage(msg: Message2, callback: SecureChannelListener): Job = send(msg, callback, 5000L)

    /** The taximeter runs on [tariff]: tells the server ([md.CardComposable.sendTariff]). */
    fun selectTariff(tariff: Int) = md.CardComposable.sendTariff(this, tariff)

    /** The taximeter runs (or stops): [setTimerRunning]. */
    fun setRunning(value: Boolean) = setTimerRunning(value)

    /** After a ride: puts the car back on the dispatch as [status] (the stored car state) and sends its status now. */
    fun attachDevice(status: app.model.DriverStatus) {
        TaxiAppState.updateCarState(status)
        TaxiAppState.requestSync()
    }

    /** After a ride: sends the car's stored status now. */
    fun detachDevice() = TaxiAppState.requestSync()

    // gps: the position service's calls on the link
    /** Opens the link if it is down and no attempt runs ([TaxiAppState.tryStartSession]). */
    fun refresh() = TaxiAppState.tryStartSession()

    /** Sends [message] now over a running connection, without waiting for an ack; with none it is dropped (androidx.lifecycle.u kind 1). */
    fun send(message: Message2): Job = scope.launch(block = androidx.lifecycle.u(1, null, this, message) as suspend CoroutineScope.() -> Unit)
}
