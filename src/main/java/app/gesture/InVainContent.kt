package app.gesture

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ui.overlay.layout.SimpleOverlay

/**
 * The in-vain dialog (InVainOverlay, app.overlay.OverlayLambda 5): the title with the reason label, the question,
 * the reasons to choose from (OverlayContent2 0: "Ingen kunde", "Annulleret af kunde", "Forkert adresse", which
 * [lockEnable] locks once one is chosen) and the "Opret note" button (ComposableLambdas 2, 3 and 4).
 */
object InVainContent {
    /** The title's label, "Angiv årsag" (ComposableLambdas 1). */
    val reasonLabel: @Composable () -> Unit = ComposableLambdas(1).content

    @Composable
    operator fun invoke(lockEnable: MutableState<Boolean>) {
        SimpleOverlay(ComposableLambdas(2).content, ComposableLambdas(4).content) {
            Column {
                ComposableLambdas(3).content()
                OverlayContent2(lockEnable as MutableState<Any?>, 0)()
            }
        }
    }
}
