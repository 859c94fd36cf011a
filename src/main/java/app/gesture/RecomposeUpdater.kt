package app.gesture

import androidx.compose.runtime.MutableState
import app.featureflags.TourViewModel
import app.menu.ActionInvoker

/**
 * The multi-purpose button's taximeter actions; each hides the panel ([visible] false) first.
 * 1 and 2 (the "Stop taxameter" row and its icon) stop the taximeter ([TourViewModel.noshow]);
 * 0 ("Afslut" in payment) does what the right menu's "Afslut" does at that price (ActionInvoker 5).
 */
class RecomposeUpdater(
    private val viewModel: TourViewModel,
    private val visible: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        visible.value = false
        when (kind) {
            0 -> ActionInvoker(viewModel, 5).invoke()
            else -> viewModel.noshow()
        }
    }
}
