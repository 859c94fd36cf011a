/*
 * Packs up to four captured values and a selector into one single-argument function object. On
 * invoke it casts the captures back and passes them, with the argument, to one of two static
 * bodies. A repr of 0 picks the Animatable body with an AnimationScope argument. Any other repr
 * picks the InfiniteTransition body with a Long? argument.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import app.overlay.w
import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.c0

class AnimationRunLambda(
    @JvmField val p3: Any?,
    @JvmField val p4: Any?,
    @JvmField val p5: Any?,
    @JvmField val p6: Any?,
    @JvmField val repr: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // repr selects which captured animation lambda body to run
        return when (repr) {
            0 -> `Animatable$runAnimation$2`.c(
                p3 as Animatable<*, *>,
                p4 as AnimationState<*, *>,
                p5 as ((Any?) -> Any?)?,
                p6 as b0_2,
                p1 as AnimationScope<*, *>
            )
            else -> `InfiniteTransition$run$1$1`.d(
                p3 as MutableState<*>,
                p4 as InfiniteTransition,
                p5 as c0,
                p6 as w,
                p1 as Long?
            )
        }
    }
}
