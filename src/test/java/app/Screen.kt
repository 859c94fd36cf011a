package app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.findViewTreeCompositionContext
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.robolectric.Shadows.shadowOf

// Driving the app's screens as a driver would: nodes found by their text or icon description, tapped with
// touch events on their window, and the activity's window with its popups drawn into a PNG.

fun frames(n: Int) = repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

/** [activity]'s window and the popups and dialogs above it, each with its layout params. */
@Suppress("UNCHECKED_CAST")
fun windows(activity: Activity): List<Pair<View, WindowManager.LayoutParams>> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val views = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    val params = (global.getDeclaredField("mParams").apply { isAccessible = true }.get(instance) as List<WindowManager.LayoutParams>).toList()
    val decor = activity.window.decorView
    val result = mutableListOf(decor to (decor.layoutParams as? WindowManager.LayoutParams ?: WindowManager.LayoutParams()))
    for (i in views.indices) {
        val v = views[i]
        if (v === decor || i >= params.size || params[i].type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) continue
        if (v.isAttachedToWindow && v.width > 0) result += v to params[i]
    }
    return result
}

private fun origin(screen: View, window: View, p: WindowManager.LayoutParams): Pair<Int, Int> {
    if (window === screen) return 0 to 0
    val h = p.gravity and Gravity.HORIZONTAL_GRAVITY_MASK
    val v = p.gravity and Gravity.VERTICAL_GRAVITY_MASK
    val x = when (h) { Gravity.CENTER_HORIZONTAL -> (screen.width - window.width) / 2 + p.x; Gravity.RIGHT, Gravity.END -> screen.width - window.width - p.x; else -> p.x }
    val y = when (v) { Gravity.CENTER_VERTICAL -> (screen.height - window.height) / 2 + p.y; Gravity.BOTTOM -> screen.height - window.height - p.y; else -> p.y }
    return x to y
}

fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** [activity]'s main window as drawn. */
fun drawn(activity: Activity): Bitmap = activity.window.decorView.let { decor ->
    Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
}

/** Draws [activity]'s window and the windows above it into [dir]/[name].png. */
fun shot(name: String, activity: Activity, dir: String = "target/screens") {
    frames(5)
    val decor = activity.window.decorView
    val bitmap = drawn(activity)
    val canvas = Canvas(bitmap)
    for ((v, p) in windows(activity).drop(1)) {
        if (p.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((p.dimAmount * 255).toInt(), 0, 0, 0))
        val (x, y) = origin(decor, v, p)
        val layer = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        composeRoots(v).forEach { it.view.invalidate() }
        v.invalidate()
        frames(3)
        v.draw(Canvas(layer))
        // A popup's compose view that draws nothing through its window (a software canvas) is drawn through its own view.
        if (blank(layer)) for (root in composeRoots(v)) {
            val at = IntArray(2).also { root.view.getLocationInWindow(it) }
            root.view.draw(Canvas(layer).apply { translate(at[0].toFloat(), at[1].toFloat()) })
        }
        canvas.drawBitmap(layer, x.toFloat(), y.toFloat(), null)
    }
    val file = File("$dir/$name.png").apply { parentFile.mkdirs() }
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

private fun blank(b: Bitmap): Boolean {
    for (y in 0 until b.height step 4) for (x in 0 until b.width step 4) if (Color.alpha(b.getPixel(x, y)) != 0) return false
    return true
}

/** A node on the screen with its window's root view. */
class Hit(val window: View, val node: SemanticsNode, val bounds: Rect)

/** Every laid-out semantics node on the screen, topmost window last. */
fun nodes(activity: Activity): List<Hit> {
    val hits = mutableListOf<Hit>()
    for ((window, _) in windows(activity)) for (root in composeRoots(window)) {
        root.measureAndLayoutForTest()
        fun walk(n: SemanticsNode) {
            if (n.boundsInRoot.width > 0f && n.boundsInRoot.height > 0f) hits += Hit(window, n, n.boundsInWindow)
            n.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }
    return hits
}

fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }?.takeIf { it.isNotBlank() }
fun SemanticsNode.description(): String? = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")

/** The texts on the screen, as a driver reads them. */
fun screenTexts(activity: Activity): List<String> = nodes(activity).mapNotNull { it.node.text() }

/** Whether the control [node] belongs to (the nearest node up with a click action) is enabled. */
private fun enabled(node: SemanticsNode): Boolean {
    var n: SemanticsNode? = node
    while (n != null) {
        if (n.config.getOrNull(SemanticsActions.OnClick) != null) return !n.config.contains(SemanticsProperties.Disabled)
        n = n.parent
    }
    return true
}

/** A finger's swipe up the middle of [window], which scrolls its list down. */
private fun swipeUp(window: View) {
    val x = window.width / 2f
    val y = window.height * 0.8f
    val down = SystemClock.uptimeMillis()
    window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    for (step in 1..10) {
        frames(2)
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - step * 40f, 0))
    }
    frames(10)
    window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - 400f, 0))
    frames(3)
}

/** The window whose scrolling list holds [label] below its edge (a node of no size). */
private fun scrolledOut(activity: Activity, label: String): View? = windows(activity).reversed().firstOrNull { (window, _) ->
    composeRoots(window).any { root ->
        fun has(n: SemanticsNode, inList: Boolean): Boolean {
            val list = inList || n.config.getOrNull(SemanticsActions.ScrollBy) != null
            return (list && n.text() == label && n.boundsInRoot.width == 0f) || n.children.any { has(it, list) }
        }
        has(root.semanticsOwner.unmergedRootSemanticsNode, false)
    }
}?.first

/**
 * Waits for the enabled control labelled [label] (a text or an icon's description), the topmost window first; a list
 * that holds it below its edge is scrolled down, as a finger would.
 */
fun button(activity: Activity, label: String, timeoutMs: Long = 15_000): Hit {
    var found: Hit? = null
    try {
        waitFor(timeoutMs) {
            found = nodes(activity).lastOrNull { (it.node.text() == label || it.node.description() == label) && enabled(it.node) }
            if (found == null) scrolledOut(activity, label)?.let { swipeUp(it) }
            found != null
        }
    } catch (e: AssertionError) {
        throw AssertionError("no \"$label\" on the screen; it shows: ${screenTexts(activity)}")
    }
    return found!!
}

/** A finger's tap on the middle of [hit], held for [held] frames. */
fun tap(hit: Hit, held: Int = 3) {
    val at = hit.bounds.center
    val down = SystemClock.uptimeMillis()
    hit.window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
    frames(held)
    hit.window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
    frames(10)
}

/** A finger held on [label] for a second (a long press). */
fun press(activity: Activity, label: String) = tap(button(activity, label), held = 70)

/**
 * The right menu's "Afslut", which opens the payment selection, clicked as the accessibility service clicks it: once
 * the rail has changed, its word's bounds on the screen lag behind its button's.
 */
fun afslut(activity: Activity) = click(button(activity, "Afslut").let { nodes(activity).filter { it.node.text() == "Afslut" }.minBy { it.bounds.top } })

/** The control that holds [hit] clicked as the accessibility service clicks it, whatever lies over it. */
fun click(hit: Hit) {
    val control = generateSequence(hit.node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    onMain { control.config[SemanticsActions.OnClick].action!!.invoke() }
    frames(10)
}

/** The icons a driver can tap (controls without a word) whose middle lies in [area], top to bottom. */
fun icons(activity: Activity, area: Rect): List<Hit> = nodes(activity).filter {
    it.node.config.getOrNull(SemanticsActions.OnClick) != null && it.node.text() == null && it.node.children.all { c -> c.text() == null } && area.contains(it.bounds.center)
}.sortedBy { it.bounds.top }

/** The sign-off confirmation's "Afslut vagt" (below its title of the same word), tapped once it is enabled. */
fun confirmSignOff(activity: Activity) {
    var confirm: Hit? = null
    waitFor { frames(1); confirm = nodes(activity).filter { it.node.text() == "Afslut vagt" }.maxByOrNull { it.bounds.top }; confirm?.let { enabled(it.node) } == true }
    tap(confirm!!)
}

/** The right rail's lowest icon, which opens the taximeter menu, once the rail is drawn. */
fun taximeterMenuIcon(activity: Activity): Hit {
    var icon: Hit? = null
    try {
        waitFor { frames(1); icon = icons(activity, Rect(1160f, 400f, 1280f, 800f)).lastOrNull(); icon != null }
    } catch (e: AssertionError) {
        throw AssertionError("no taximeter menu icon on the screen; it shows: ${screenTexts(activity)}; ${composeState(activity)}")
    }
    return icon!!
}

/** The state of [activity]'s compositions and of Compose's main dispatcher, for the report of a screen that stays blank. */
fun composeState(activity: Activity): String {
    fun field(target: Any, name: String): Any? = target.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(target)
    val main = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]!!
    val dispatcher = listOf("scheduledFrameDispatch", "scheduledTrampolineDispatch", "toRunTrampolined", "toRunOnFrame")
        .joinToString { name -> "$name ${field(main, name).let { (it as? Collection<*>)?.size ?: it }}" }
    val ownLoop = (field(main, "handler") as android.os.Handler).looper == Looper.getMainLooper() &&
        field(main, "choreographer") === android.view.Choreographer.getInstance()
    val roots = windows(activity).flatMap { (window, _) -> composeRoots(window) }.joinToString { root ->
        val recomposer = root.view.findViewTreeCompositionContext() as? androidx.compose.runtime.Recomposer
        "root attached ${root.view.isAttachedToWindow} ${root.view.width}x${root.view.height}, nodes ${root.semanticsOwner.unmergedRootSemanticsNode.children.size}, " +
            "recomposer ${recomposer?.currentState?.value} pending ${recomposer?.hasPendingWork} changes ${recomposer?.changeCount}"
    }
    val snapshots = listOf("started", "sent").joinToString { "$it ${field(androidx.compose.ui.platform.GlobalSnapshotManager, it)}" }
    return "dispatcher: $dispatcher, this test's loop $ownLoop; snapshot relay: $snapshots; roots: ${roots.ifEmpty { "none" }}; " +
        "looper idle ${shadowOf(Looper.getMainLooper()).isIdle}, next task ${shadowOf(Looper.getMainLooper()).nextScheduledTaskTime}"
}

/** Types [text] into the first text field on the screen, as the soft keyboard would. */
fun type(activity: Activity, text: String) {
    var field: Hit? = null
    waitFor { field = nodes(activity).firstOrNull { it.node.config.getOrNull(SemanticsActions.SetText) != null }; field != null }
    field!!.node.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
    frames(10)
}

/** The main menu's [entry]: the top bar's date opens the menu unless it is open (a tap the screen missed is made again). */
fun mainMenu(activity: Activity, entry: String) {
    val open = app.permissions.AppState.getUiViewModel().menuOpen
    val date = java.text.SimpleDateFormat("dd-MM-yyyy").format(java.util.Date())
    var tries = 0
    while (open.value != true && tries++ < 3) tap(activity, date)
    tap(activity, entry)
}

/** Taps the control labelled [label]. */
fun tap(activity: Activity, label: String) = tap(button(activity, label))
