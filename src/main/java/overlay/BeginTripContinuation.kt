package overlay

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Runs box content in the scope it is given; kind 0 serves BoxWithConstraints content,
 * any other kind plain box content.
 */
internal class BeginTripContinuation<S : BoxScope>(
    private val content: @Composable S.() -> Unit,
    private val kind: Int
) {
    /**
     * Both branches run the content the same way with the given scope, so kind changes nothing
     * here.
     */
    @Composable
    operator fun invoke(it: S) {
        when (kind) {
            0 -> content(it)
            else -> content(it)
        }
    }
}
