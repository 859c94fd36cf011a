package androidx.compose.foundation

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Several lambda bodies share this class; g selects the one that runs.
class g_2(
    val g: Int,
    val h: Any?,
    val i: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        // Any g other than 0 or 1 takes the FocusableNode branch, so h and i must then fit its
        // casts.
        return when (g) {
            0 -> BackgroundNode.a(h as BackgroundNode, i as ContentDrawScope)
            1 -> MarqueeModifierNode.c(h as MarqueeSpacing, i as MarqueeModifierNode)
            else -> FocusableNode.a(h as kotlin.jvm.internal.Ref.ObjectRef, i as FocusableNode)
        }
    }
}
