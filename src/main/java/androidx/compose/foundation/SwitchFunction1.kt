/*
 * Wraps one captured value and a numeric selector into a one-argument function object. On each
 * call, invoke picks a branch by kind, casts target and the argument to that branch's types, and
 * forwards both to one static helper, returning its result. Any kind other than 0 to 4 takes the
 * ScrollState branch, and a value of the wrong type throws ClassCastException.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.TraversableNode

/** Single-argument lambda whose body is chosen by [kind]; [target] is the captured value. */
class SwitchFunction1(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> `ClickableNode$createPointerInputNodeIfNeeded$1`.a(this.target as ClickableNode, arg as Offset)
        1 -> MarqueeModifierNode.a(this.target as ContentDrawScope, arg as DrawScope)
        2 -> BasicTooltipKt.f(this.target as BasicTooltipState, arg as DisposableEffectScope)
        3 -> BorderModifierNode.c(this.target as BorderModifierNode, arg as CacheDrawScope)
        4 -> ClickableKt.a(this.target as kotlin.jvm.internal.b0_2, arg as TraversableNode)
        else -> ScrollState.a(this.target as ScrollState, arg as Float)
    }
}
