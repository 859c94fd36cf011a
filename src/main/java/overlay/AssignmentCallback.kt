/*
 * Listens to a secure channel and, when the channel starts, sets both the driver's car state and a
 * PaymentViewModel's availability to the status chosen by the variant given at construction. Every
 * callback, started or not, passes the shared visible state and true to SoonOverlay.setVisible, so
 * the variant only changes the status update.
 */
package overlay

import androidx.compose.runtime.MutableState
import app.featureflags.PaymentViewModel
import app.model.AvailabilityState2
import app.model.DriverStatus
import app.network.SecureChannelListener
import app.permissions.TaxiAppState
import overlay.SoonOverlay.setVisible

/**
 * The variant picks the status, visible is only handed on, and statusSink receives the matching
 * AvailabilityState2.
 */
class AssignmentCallback(
    private val variant: Int,
    private val visible: MutableState<Boolean>,
    private val statusSink: PaymentViewModel
) :
    SecureChannelListener {

    override fun onError(error: String) {
        // Every branch makes the same call, so errors, warnings and failures all end in
        // setVisible(visible, true) whatever the variant is.
        when (variant) {
            0 -> setVisible(visible, true)
            1 -> setVisible(visible, true)
            3 -> setVisible(visible, true)
            2 -> setVisible(visible, true)
            else -> setVisible(visible, true)
        }
    }

    override fun onStarted() {
        // Variants 0 and 1 map to AVAILABLE, 3 to PAUSE, 2 to ONCALL, and any other value, such as
        // 4 or -1, to OCCUPIED. In every branch the car state and statusSink get the same status.
        // Variant 0 calls setVisible after the status updates, while the others call it before
        // them.
        when (variant) {
            0 -> {
                TaxiAppState.instance.updateCarState(DriverStatus.AVAILABLE)
                statusSink.setState(AvailabilityState2.AVAILABLE)
                setVisible(visible, true)
            }

            1 -> {
                setVisible(visible, true)
                TaxiAppState.instance.updateCarState(DriverStatus.AVAILABLE)
                statusSink.setState(AvailabilityState2.AVAILABLE)
            }

            3 -> {
                setVisible(visible, true)
                TaxiAppState.instance.updateCarState(DriverStatus.PAUSE)
                statusSink.setState(AvailabilityState2.PAUSE)
            }

            2 -> {
                setVisible(visible, true)
                TaxiAppState.instance.updateCarState(DriverStatus.ONCALL)
                statusSink.setState(AvailabilityState2.ONCALL)
            }

            else -> {
                setVisible(visible, true)
                TaxiAppState.instance.updateCarState(DriverStatus.OCCUPIED)
                statusSink.setState(AvailabilityState2.OCCUPIED)
            }
        }
    }

    override fun onWarning(error: String) {
        when (variant) {
            0 -> setVisible(visible, true)
            1 -> setVisible(visible, true)
            3 -> setVisible(visible, true)
            2 -> setVisible(visible, true)
            else -> setVisible(visible, true)
        }
    }

    override fun onFailure(error: String) {
        when (variant) {
            0 -> setVisible(visible, true)
            1 -> setVisible(visible, true)
            3 -> setVisible(visible, true)
            2 -> setVisible(visible, true)
            else -> setVisible(visible, true)
        }
    }
}
