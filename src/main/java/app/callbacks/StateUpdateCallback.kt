package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.featureflags.DialogViewModel
import app.featureflags.PaymentViewModel
import app.featureflags.TourViewModel
import app.network.SecureChannelListener
import app.model.AvailabilityState2
import overlay.SoonOverlay

/**
 * A callback adapter that triggers UI state updates in response to
 * events from the [SecureChannelListener].
 */
class StateUpdateCallback(
    private val viewModel: ViewModel,
    private val state: Any,
    private val kind: Int
) : SecureChannelListener {

    /**
     * Its specific action depends on the [kind] of operation:
     * - [kind] 0: Disables the loading state in the [TourViewModel]
     * ([TourViewModel.setLoading] set to false).
     * - other values: Sets the [SoonOverlay] state to true and sets the
     * [PaymentViewModel] state to AVAILABLE via [PaymentViewModel.setState].
     *
     */
    override fun onStarted() {
        // Kind 0 needs viewModel to be a TourViewModel. Any other kind needs a PaymentViewModel,
        // or the cast throws ClassCastException.
        when (kind) {
            0 -> {
                (viewModel as TourViewModel).setLoading(false)
            }

            else -> {
                // The Boolean type argument is not checked at runtime. Only the cast to
                // MutableState can fail here.
                SoonOverlay.setVisible(state as MutableState<Boolean>, true)
                (viewModel as PaymentViewModel).setState(AvailabilityState2.AVAILABLE)
            }
        }
    }

    /**
     * Its specific action depends on the [kind] of operation:
     * - [kind] 0: Displays a [DialogViewModel] message: "Beskeden kunne ikke sendes!" (message could not be sent).
     * - other values: Sets the [SoonOverlay] state to true.
     *
     * @param error A string containing the reason for the warning.
     */
    override fun onWarning(error: String) {
        // For kind 0 the state argument, not viewModel, must be a DialogViewModel.
        when (kind) {
            0 -> {
                (state as DialogViewModel).showMessage("Beskeden kunne ikke sendes!")
            }

            else -> {
                SoonOverlay.setVisible(state as MutableState<Boolean>, true)
            }
        }
    }
}
