package app

import android.content.Intent
import android.os.BatteryManager
import app.model.HideModeSetting
import app.model.Message2
import app.model.Zone
import app.network.SecureChannelListener
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.time.TimeFormatter
import dispatch.DispatchServer
import eu.calvelio.taxi_tablet.SocketService
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class SocketTest : AppTest() {
    private val server = DispatchServer(
        tariffs = JSONObject().put("1", JSONObject().put("start", 3900)),
        flags = JSONArray().put(JSONObject().put("hide_mode", 3)),
    )
    private val socket get() = AppState.socketManager!!
    private var service: ServiceController<SocketService>? = null

    /** Points the central setting at the stand-in and starts the socket service, as the app does. */
    private fun connect() {
        pointCentralAt("127.0.0.1:${server.port}")
        service = Robolectric.buildService(SocketService::class.java).create().startCommand(0, 1)
        waitFor { socket.connection?.loaded == true }
    }

    private fun listener(events: MutableList<String>) = object : SecureChannelListener {
        override fun onStarted() { events.add("acked") }
        override fun onWarning(error: String) { events.add("no connection") }
        override fun onError(error: String) { events.add("not acked") }
    }

    @After fun stop() {
        service?.destroy()
        socket.connection?.disconnect()
        server.close()
    }

    @Test fun connectsThroughTheHandshakeAndReconnectsAfterADrop() {
        connect()
        // The set-up (tariffs, flags) is applied off the reading thread.
        waitFor { socket.connection!!.setupReceived }
        assertTrue(socket.connected && socket.connection!!.authenticated)
        assertEquals(3900L, TaxiAppState.defaultPrices[1]?.get("start"))
        server.dropConnection()
        waitFor { !socket.connected }
        // The watchdog tries again once the pause after the failed line has passed.
        waitFor { server.sessions == 2 && socket.connection?.loaded == true }
        // The service started again (the app's start run anew) opens no second line beside the watchdog's.
        service!!.startCommand(0, 2)
        passes(3000)
        assertEquals(2, server.sessions)
    }

    /** A connect that takes seconds (the line's queue full at first) opens one session: the watchdog waits for the attempt. */
    @Test fun aSlowConnectOpensOneSession() {
        val front = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        val queued = List(3) { runCatching { Socket().apply { connect(InetSocketAddress("127.0.0.1", front.localPort), 200) } }.getOrNull() }
        fun pipe(from: Socket, to: Socket) = Thread { runCatching { from.getInputStream().copyTo(to.getOutputStream()) }; to.close() }.apply { isDaemon = true }.start()
        Thread {
            Thread.sleep(2500)
            while (true) {
                val tablet = runCatching { front.accept() }.getOrNull() ?: break
                val line = Socket("127.0.0.1", server.port)
                pipe(tablet, line); pipe(line, tablet)
            }
        }.apply { isDaemon = true }.start()
        pointCentralAt("127.0.0.1:${front.localPort}")
        service = Robolectric.buildService(SocketService::class.java).create().startCommand(0, 1)
        waitFor(30_000) { socket.connection?.loaded == true }
        passes(3000)
        front.close(); queued.forEach { it?.close() }
        assertEquals(1, server.sessions)
    }

    @Test fun statusHeartbeatCarriesStatusShiftZoneAndBattery() {
        // The tablet's battery, as Android broadcasts it.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 154)
            .putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        AppState.stateViewModel!!.zone.value = Zone(true, 12, 1_700_000_000L, 0)
        connect()
        // Waited for with the main looper running: the heartbeat is posted to it.
        waitFor { server.received.any { it.optString("type") == "status" } }
        val status = server.received.first { it.optString("type") == "status" }
        assertEquals(0, status.getInt("driver"))
        assertEquals(12, status.getInt("zone"))
        assertEquals(1_700_000_000L, status.getLong("since"))
        assertEquals(77 to true, status.getInt("battery_pct") to status.getBoolean("battery_chg"))
        assertTrue(status.has("shift") && status.has("state"))
    }

    @Test fun sentMessageIsAckedAndANackedOneIsReported() {
        connect()
        val events = CopyOnWriteArrayList<String>()
        socket.send(Message2(JSONObject().put("type", "soon").put("zone", 4)), listener(events), 5000)
        waitFor { events.size == 1 }
        assertEquals(listOf("acked"), events)
        server.nackTypes.add("soon")
        socket.send(Message2(JSONObject().put("type", "soon").put("zone", 4)), listener(events), 5000)
        waitFor { events.size == 2 }
        assertEquals(listOf("acked", "not acked"), events)
    }

    /** A position sent before the server has greeted the tablet (no session key yet) is dropped, not thrown on the line's thread. */
    @Test fun aPositionBeforeTheServerGreetsIsDropped() {
        val silent = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        val caught = CopyOnWriteArrayList<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> caught.add(e) }
        try {
            pointCentralAt("127.0.0.1:${silent.localPort}")
            service = Robolectric.buildService(SocketService::class.java).create().startCommand(0, 1)
            waitFor { socket.connection?.running == true }
            val sent = socket.send(Message2(JSONObject().put("type", "position")))
            kotlinx.coroutines.runBlocking { sent.join() }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
            silent.close()
        }
        // Only the link's own: a job left over from an earlier test may still throw on a worker as its app is gone.
        assertEquals(emptyList<Throwable>(), caught.filter { e -> e.stackTrace.any { it.className.startsWith("app.network") } })
    }

    @Test fun messageThatFindsNoConnectionIsSentAgainOnceConnected() {
        val events = CopyOnWriteArrayList<String>()
        socket.send(Message2(JSONObject().put("type", "soon").put("zone", 9)), listener(events), 100)
        waitFor { events == listOf("no connection") }
        connect()
        assertEquals(9, server.await("soon")!!.getInt("zone"))
    }

    @Test fun offerTourAndMessageFromTheServerReachTheApp() {
        connect()
        server.push(JSONObject().put("type", "assignment").put("startZone", 5).put("tourType", "now")
            .put("attributes", "MB").put("timeout", TimeFormatter.now() + 60))
        waitFor { (AppState.appViewModel!!.message.value as String).endsWith("Z5 - MB") }

        server.push(JSONObject().put("type", "tour").put("attributes", JSONArray())
            .put("data", JSONObject().put("tourId", 77).put("type", 0).put("orderTime", 1_700_000_000))
            .put("persons", JSONArray()).put("addresses", JSONArray()).put("notes", JSONArray()))
        waitFor { server.await("tourAck", 100) != null }

        server.push(JSONObject().put("type", "message").put("sender", "Central").put("message", "Kør forsigtigt"))
        waitFor { AppState.messageListViewModel!!.messagesFlow.value.any { it.from == "Central" && it.text == "Kør forsigtigt" } }
        assertEquals(1, AppState.messageListViewModel!!.unreadCount.value)
    }

    /** The server's messages are handled one at a time, in the order they came: none of a burst is lost, and the last one shows. */
    @Test fun aBurstOfMessagesIsHandledInTheOrderItCame() {
        connect()
        // As many as the messages screen lists (the newest 75).
        for (n in 1..75) server.push(JSONObject().put("type", "message").put("sender", "Central").put("message", "$n"))
        waitFor { AppState.messageListViewModel!!.messagesFlow.value.size == 75 }
        assertEquals(75, AppState.messageListViewModel!!.unreadCount.value)
        assertEquals("75", AppState.messageViewModel!!.text.value)
    }

    @Test fun featureFlagsFromTheServerLandInTheConfigSettings() {
        connect()
        waitFor { AppState.settingsRepository!!.getValueOrDefault(HideModeSetting.instance) == true }
        server.push(JSONObject().put("type", "flags").put("flags", JSONArray().put(JSONObject().put("hide_mode", 1))))
        waitFor { AppState.settingsRepository!!.getValueOrDefault(HideModeSetting.instance) == false }
    }
}
