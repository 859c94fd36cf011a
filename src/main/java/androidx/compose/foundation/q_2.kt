/*
 * Runs one of three lambda bodies chosen by g: a border drawing step on a ContentDrawScope, a
 * per-paragraph step that goes through MultiParagraph.a, and an overlay handler for a Long event.
 * Each constructor fixes g and stores the Long in h. The three references are reordered into i, j
 * and k, and invoke casts them back, so a wrong argument type throws ClassCastException.
 */
package androidx.compose.foundation

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import kotlin.jvm.internal.c0
import kotlin.jvm.internal.Ref.IntRef
import app.ui.payment.DelayedBalanceSync
import app.featureflags.OverlayState
import app.featureflags.TourViewModel

// Several lambda bodies share this class; g selects the one that runs.
class q_2 private constructor(
    val g: Int,
    val h: Long,
    val i: Any?,
    val j: Any?,
    val k: Any?,
) : (Any?) -> Any? {
    /**
     * The constructors give g the values 0, 1 and 2 in turn. Each puts its Long in h and moves its
     * other arguments into the slots that the matching branch reads.
     */
    constructor(rect: Rect, rectHolder: kotlin.jvm.internal.Ref.ObjectRef, blockRef: Long, colorFilter: ColorFilter) : this(0, blockRef, rect, rectHolder, colorFilter)
    constructor(blockRef: Long, rects: FloatArray, d0: d0, c0: c0) : this(1, blockRef, rects, d0, c0)
    constructor(overlay: OverlayState, packedValue: Long, callback: TourViewModel, navigationEvent: State<*>) : this(2, packedValue, overlay, callback, navigationEvent)

    override fun invoke(param: Any?): Any? {
        return when (g) {
            0 -> {
                val paint = i as Rect
                val colorFilter = j as kotlin.jvm.internal.Ref.ObjectRef
                val blendMode = k as ColorFilter
                val drawScope = param as ContentDrawScope
                BorderModifierNode.e(paint, colorFilter, h, blendMode, drawScope)
            }
            1 -> {
                val data = i as FloatArray
                val index = j as d0
                val padding = k as c0
                val lineText = param as ParagraphInfo
                MultiParagraph.a(h, data, index, padding, lineText)
            }
            else -> {
                val overlay = i as OverlayState
                val packedValue = k as State<*>
                val callback = j as TourViewModel
                val event = param as Long
                // The error flag is set first. Then the event, h, the view model, the overlay and
                // the state are packed into a DelayedBalanceSync and passed on.
                overlay.setError(true)
                // read only; the value is not used
                fc.k0_2.a
                fc.z.x(fc.z.a(lc.p.a), null, null, DelayedBalanceSync(event, h, callback, overlay, packedValue, null), 3)
                Unit
            }
        }
    }
}
