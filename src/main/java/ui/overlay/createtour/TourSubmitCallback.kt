/*
 * Handles the outcome of submitting a tour from the dialog as a SecureChannelListener. On start it
 * only hides the tour dialog, choosing the setter by variant, and leaves the busy flag untouched.
 * Warning, error and failure each show a message and clear busy, with the same text for every
 * variant.
 */
package ui.overlay.createtour

import app.featureflags.BookingViewModel
import app.featureflags.DialogViewModel
import app.featureflags.TourViewModel
import app.network.SecureChannelListener

class TourSubmitCallback(
    private val dialog: TourViewModel,
    private val messages: DialogViewModel,
    private val tourForm: BookingViewModel,
    private val variant: Int,
) : SecureChannelListener {
    override fun onStarted() {
        when (variant) {
            // Variant 0 uses setVisible, 1 uses setShown and any other value, e.g. 2, uses
            // setDone, all with false.
            0 -> dialog.setVisible(false)
            1 -> dialog.setShown(false)
            else -> dialog.setDone(false)
        }
    }

    override fun onWarning(error: String) {
        when (variant) {
            0, 1 -> {
                // Warnings get the not-acknowledged text because the tour may exist on the server
                // despite the warning.
                messages.showMessage("Serveren anerkendte ikke oprettelsen, turen kan være oprettet alligevel, kontakt administrator, før du prøver igen")
                tourForm.setBusy(false)
            }
            else -> {
                messages.showMessage("Serveren anerkendte ikke oprettelsen, turen kan være oprettet alligevel, kontakt administrator, før du prøver igen")
                tourForm.setBusy(false)
            }
        }
    }

    override fun onError(error: String) {
        when (variant) {
            0, 1 -> {
                messages.showMessage("Fejl ved oprettelse af tur!")
                tourForm.setBusy(false)
            }
            else -> {
                messages.showMessage("Fejl ved oprettelse af tur!")
                tourForm.setBusy(false)
            }
        }
    }

    override fun onFailure(error: String) {
        when (variant) {
            0, 1 -> {
                messages.showMessage("Fejl ved oprettelse af tur!")
                tourForm.setBusy(false)
            }
            else -> {
                messages.showMessage("Fejl ved oprettelse af tur!")
                tourForm.setBusy(false)
            }
        }
    }
}
