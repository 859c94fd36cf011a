package app.gesture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ui.overlay.layout.SimpleOverlay

/**
 * The in-vain dialog (InVainOverlay): the title with the reason label, the question and the
 * "Opret note" button (ComposableLambdas 2, 3 and 4). The reasons to choose from are not in the tree.
 */
object InVainContent {
    /** The title's label, "Angiv årsag" (ComposableLambdas 1). */
    val reasonLabel: @Composable () -> Unit = ComposableLambdas(1).content

    @Composable
    operator fun invoke(lockEnable: MutableState<Boolean>) {
        SimpleOverlay(ComposableLambdas(2).content, ComposableLambdas(4).content) {
            ComposableLambdas(3).content()
        }
    }
}
