package app

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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

/**
 * Compose's main-thread dispatchers post one task to the main looper and wait for it; Robolectric
 * empties the looper after each test, so in the next test they never ran again and the screens
 * stayed as first drawn: the thread's dispatcher is let go and the shared one is told that nothing
 * is posted. For the tests that move frames on by hand (a paused Choreographer): left running, the
 * screens' endless animations would take every frame.
 */
fun restartComposeDispatch() {
    val type = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher")
    (type.getDeclaredField("currentThread").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
    val main = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]
    for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) type.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
}

/**
 * Base of the tests that run through the Application. Robolectric builds a new Application, with
 * new files, for each test but keeps the classes, so the AppState singleton and the DataStore
 * singletons are emptied after each test; the next Application makes them again, as a new process
 * would.
 */
abstract class AppTest {
    @org.junit.After
    fun emptyAppState() {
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
