package app

import android.os.Looper
import app.model.CentralSetting
import app.permissions.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Runs [block] on the main dispatcher and turns Robolectric's main looper until it is done: the
 * test thread is the main thread, and the app's repositories resume their work there.
 */
fun <T> onMain(timeoutMs: Long = 30_000, block: suspend CoroutineScope.() -> T): T {
    val result = CoroutineScope(Dispatchers.Main.immediate).async(block = block)
    waitFor(timeoutMs) { result.isCompleted }
    return runBlocking { result.await() }
}

/** Turns the main looper until [done] holds. */
fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        // The looper's clock moves on with the wait, so the app's delayed tasks (the reconnect
        // watchdog, the heartbeat) come due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        Thread.sleep(5)
    }
}

/** Turns the main looper while [ms] of real time pass: for what must not happen in that time. */
fun passes(ms: Long) {
    val end = System.currentTimeMillis() + ms
    waitFor(ms + 30_000) { System.currentTimeMillis() > end }
}

/**
 * Runs [write] on the main dispatcher until [written] holds after 200 ms of turning the looper: the settings' in-memory
 * copies take their first read of the store as the looper first turns, and a read taken before a write and delivered
 * after it sets the value back in memory (the store keeps it).
 */
fun writeUntilRead(write: suspend CoroutineScope.() -> Unit, written: () -> Boolean) = waitFor {
    onMain(block = write)
    passes(200)
    written()
}

/** Points the central setting at the dispatch server at [address] ("host:port"), written until it reads back. */
fun pointCentralAt(address: String) = writeUntilRead({ AppState.settingsRepository!!.set(CentralSetting.instance, address) }) {
    AppState.settingsRepository!![CentralSetting.instance] == address
}

/**
 * Base of the tests that run through the Application. Robolectric builds a new Application, with
 * new files, for each test but keeps the classes, so the AppState singleton and the DataStore
 * singletons are emptied after each test; the next Application makes them again, as a new process
 * would.
 */
abstract class AppTest {
    /**
     * Compose's main dispatcher is made once per JVM with the Choreographer and Handler of the first test, which
     * Robolectric replaces for each test, and a dispatch or frame still pending when a test ends is dropped with it,
     * so that the dispatcher would wait for it for ever: pointed at this test's and emptied, so that the screens
     * recompose in every test. The screens run endless animations, which an idling looper would run for ever:
     * frames run only as the clock moves on.
     */
    @org.junit.Before
    fun freshFrames() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val main = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as androidx.compose.ui.platform.AndroidUiDispatcher
        fun field(target: Any, name: String) = target.javaClass.getDeclaredField(name).apply { isAccessible = true }
        val choreographer = android.view.Choreographer.getInstance()
        synchronized(field(main, "lock").get(main)) {
            (field(main, "toRunTrampolined").get(main) as MutableCollection<*>).clear()
            (field(main, "toRunOnFrame").get(main) as MutableCollection<*>).clear()
            field(main, "choreographer").set(main, choreographer)
            field(main, "handler").set(main, android.os.Handler(Looper.getMainLooper()))
            field(main, "scheduledFrameDispatch").setBoolean(main, false)
            field(main, "scheduledTrampolineDispatch").setBoolean(main, false)
        }
        field(main.frameClock, "choreographer").set(main.frameClock, choreographer)
        // The main thread's own dispatcher is made again from this test's looper.
        (androidx.compose.ui.platform.AndroidUiDispatcher::class.java.getDeclaredField("currentThread").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
        // Compose's relay of state writes made outside a composition waits on the main dispatcher too: a relay dropped
        // above would stop every later screen redrawing, so its observer is removed and the next screen starts a new one.
        val global = androidx.compose.ui.platform.GlobalSnapshotManager::class.java
        val snapshots = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt")
        synchronized(snapshots.getMethod("getLock").invoke(null)) {
            val observers = snapshots.getDeclaredField("globalWriteObservers").apply { isAccessible = true }
            observers.set(null, (observers.get(null) as List<*>).filter { it?.javaClass?.enclosingClass != global })
        }
        for (name in listOf("started", "sent")) (field(androidx.compose.ui.platform.GlobalSnapshotManager, name).get(null) as java.util.concurrent.atomic.AtomicBoolean).set(false)
    }

    @org.junit.After
    fun emptyAppState() {
        // This Application's dispatch link stops for good, so that it can't reconnect to the next test's server.
        app.permissions.AppState.socketManager?.run {
            scope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
            connection?.disconnect()
        }
        // The taximeter's jobs (TaxiAppState, one object for every test) end with their app: one still waiting, resumed
        // in the next test, would act on that test's app.
        app.permissions.TaxiAppState.coroutineContext[kotlinx.coroutines.Job]?.cancelChildren()
        for (field in app.permissions.AppState::class.java.declaredFields) {
            val modifiers = field.modifiers
            if (java.lang.reflect.Modifier.isStatic(modifiers) && !java.lang.reflect.Modifier.isFinal(modifiers) && !field.type.isPrimitive) {
                field.isAccessible = true
                field.set(null, null)
            }
        }
        for (field in Class.forName("app.prefs.DataStoresKt").declaredFields) {
            if (!field.name.endsWith("\$delegate")) continue
            field.isAccessible = true
            val delegate = field.get(null)
            delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        }
    }
}
