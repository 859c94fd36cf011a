// (From the shared recipe.) How to drive the app through its screens under Robolectric, as a driver would: find Compose
// semantics nodes by their text, tap them with MotionEvents on their window's root view, and draw the
// activity's window with the popups and dialogs above it into a PNG. Proven on this project's main
// screen, menus, payment card and offer overlay (1280x800). Copy what a test or the start command needs.
//
// Seen here: the screens run endless animations, so pause the Choreographer (ShadowChoreographer.setPaused(true)
// in @Before) and move frames on with frames(n); use @GraphicsMode(NATIVE) and
// @Config(qualifiers = "w1280dp-h800dp-land"). When several screen-tapping tests shared one JVM, Compose
// stopped redrawing after the first (taps changed the state, the screen stayed as first drawn); each run in
// its own JVM drew normally.
package screens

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
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Turns the main looper until [done] or fails after [timeoutMs] (the project's tests have their own). */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }
}

fun frames(n: Int) = repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

/** The windows on the screen: [activity]'s and the popups and dialogs above it, each with its layout params. */
@Suppress("UNCHECKED_CAST")
fun windows(activity: Activity): List<Pair<View, WindowManager.LayoutParams>> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val views = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    val params = (global.getDeclaredField("mParams").apply { isAccessible = true }.get(instance) as List<WindowManager.LayoutParams>).toList()
    val decor = activity.window.decorView
    val result = mutableListOf<Pair<View, WindowManager.LayoutParams>>(decor to (decor.layoutParams as? WindowManager.LayoutParams ?: WindowManager.LayoutParams()))
    for (i in views.indices) {
        val v = views[i]
        if (v === decor || i >= params.size) continue
        if (params[i].type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) continue
        if (!v.isAttachedToWindow || v.width == 0) continue
        result += v to params[i]
    }
    return result
}

/** Where [window]'s top-left lies on the screen. */
fun origin(screen: View, window: View, p: WindowManager.LayoutParams): Pair<Int, Int> {
    if (window === screen) return 0 to 0
    val g = p.gravity
    val x = when {
        g and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL -> (screen.width - window.width) / 2 + p.x
        g and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.RIGHT || g and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.END -> screen.width - window.width - p.x
        else -> p.x
    }
    val y = when {
        g and Gravity.VERTICAL_GRAVITY_MASK == Gravity.CENTER_VERTICAL -> (screen.height - window.height) / 2 + p.y
        g and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM -> screen.height - window.height - p.y
        else -> p.y
    }
    return x to y
}

/** Draws [activity]'s window and the windows above it into target/bars-shots/[name].png (at most 1280 px wide). */
fun shot(name: String, activity: Activity) {
    frames(5)
    val decor = activity.window.decorView
    val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    decor.draw(canvas)
    val above = windows(activity).drop(1)
    for ((v, p) in above) {
        if (p.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((p.dimAmount * 255).toInt(), 0, 0, 0))
        val (x, y) = origin(decor, v, p)
        println("  window ${v.javaClass.simpleName} ${v.width}x${v.height} at ($x, $y) (gravity 0x${Integer.toHexString(p.gravity)}, x ${p.x}, y ${p.y}, attached ${v.isAttachedToWindow}, shown ${v.isShown})")
        // The window drawn on its own first; a popup's compose view that draws nothing that way
        // (a software canvas) is drawn through its content view instead.
        val layer = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        composeRoots(v).forEach { it.view.invalidate() }
        v.invalidate()
        frames(3)
        v.draw(Canvas(layer))
        if (blank(layer)) {
            for (root in composeRoots(v)) {
                val cv = root.view
                println("  window ${v.javaClass.simpleName} drew nothing; drawing its ${cv.javaClass.simpleName} ${cv.width}x${cv.height} (hw ${cv.isHardwareAccelerated}, layer type ${cv.layerType})")
                val c = Canvas(layer)
                val at = IntArray(2).also { cv.getLocationInWindow(it) }
                c.translate(at[0].toFloat(), at[1].toFloat())
                cv.draw(c)
            }
            if (blank(layer)) println("  window ${v.javaClass.simpleName} still draws nothing into a bitmap: it is missing from the PNG")
        }
        canvas.drawBitmap(layer, x.toFloat(), y.toFloat(), null)
    }
    val out = if (bitmap.width > 1280) Bitmap.createScaledBitmap(bitmap, 1280, bitmap.height * 1280 / bitmap.width, true) else bitmap
    val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
    FileOutputStream(file).use { out.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("screenshot $name.png (${out.width}x${out.height}, ${above.size} window(s) above: ${above.joinToString { it.first.javaClass.simpleName }})")
}

fun blank(b: Bitmap): Boolean {
    for (yy in 0 until b.height step 4) for (xx in 0 until b.width step 4) if (Color.alpha(b.getPixel(xx, yy)) != 0) return false
    return true
}

fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** A node on the screen with its window's root view. */
class Hit(val window: View, val node: SemanticsNode, val bounds: Rect)

/** Every laid-out semantics node on the screen, topmost window last, in tree order. */
fun nodes(activity: Activity): List<Hit> {
    val hits = mutableListOf<Hit>()
    for ((window, _) in windows(activity)) {
        for (root in composeRoots(window)) {
            root.measureAndLayoutForTest()
            fun walk(n: SemanticsNode) {
                if (n.boundsInRoot.width > 0f && n.boundsInRoot.height > 0f) hits += Hit(window, n, n.boundsInWindow)
                n.children.forEach { walk(it) }
            }
            walk(root.semanticsOwner.unmergedRootSemanticsNode)
        }
    }
    return hits
}

fun SemanticsNode.text(): String? =
    (config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        ?: config.getOrNull(SemanticsProperties.EditableText)?.text)?.takeIf { it.isNotBlank() }

fun SemanticsNode.description(): String? = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")

/** The texts on the screen, as a user reads them. */
fun screenTexts(activity: Activity): String =
    nodes(activity).mapNotNull { it.node.text() }.joinToString(" | ").let { if (it.length > 700) it.take(700) + " ..." else it }

/** Waits for a node on the screen that [match]es, the topmost window first. */
fun waitNode(activity: Activity, what: String, timeoutMs: Long = 10_000, match: (SemanticsNode) -> Boolean): Hit {
    var found: Hit? = null
    try {
        waitFor(timeoutMs) { found = nodes(activity).lastOrNull { match(it.node) }; found != null }
    } catch (e: AssertionError) {
        throw AssertionError("no $what on the screen; it shows: ${screenTexts(activity)}")
    }
    return found!!
}

fun byText(activity: Activity, text: String) = waitNode(activity, "\"$text\"") { it.text() == text }

/** Whether the control [node] belongs to (the nearest node up with a click action) is enabled. */
fun enabled(node: SemanticsNode): Boolean {
    var n: SemanticsNode? = node
    while (n != null) {
        if (n.config.getOrNull(SemanticsActions.OnClick) != null) return !n.config.contains(SemanticsProperties.Disabled)
        n = n.parent
    }
    return true
}

/**
 * Waits for the label [label] (a text or an icon's description) of a control a user can tap, its
 * control enabled: a button greyed out until a delay has passed is tapped once it is enabled. The
 * tap goes to the label's middle, as a finger on it.
 */
fun button(activity: Activity, label: String, timeoutMs: Long = 15_000): Hit = waitNode(activity, "enabled \"$label\"", timeoutMs) {
    (it.text() == label || it.description() == label) && enabled(it)
}

/** A finger's tap on the middle of [hit], delivered to its window's root view. */
fun tap(hit: Hit, label: String) {
    val at = hit.bounds.center
    println("tap $label at (${at.x.toInt()}, ${at.y.toInt()})")
    val down = SystemClock.uptimeMillis()
    hit.window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
    frames(3)
    hit.window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
    frames(10)
}

/** A touch outside the popup windows (the system sends them ACTION_OUTSIDE). */
fun touchOutside(activity: Activity) {
    for ((v, _) in windows(activity).drop(1)) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
    }
    frames(10)
}

