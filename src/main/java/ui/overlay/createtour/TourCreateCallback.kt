/*
 * Listens for the outcome of a tour creation request as a SecureChannelListener and reports it to
 * the user. On start it resets the date/time and count fields, clears the busy flag and shows a
 * success text. Every warning, error or failure path shows a message and also clears busy, so the
 * form is usable again whichever callback arrives.
 */
package ui.overlay.createtour

import app.featureflags.BookingViewModel
import app.featureflags.DialogViewModel
import app.network.SecureChannelListener

class TourCreateCallback(
    private val tourForm: BookingViewModel,
    private val messages: DialogViewModel,
    private val variant: Int,
) : SecureChannelListener {
    override fun onStarted() {
        when (variant) {
            0 -> {
                tourForm.setDateTime(null)
                tourForm.setCount(null)
                tourForm.setBusy(false)
                messages.showText("Turen er oprettet!")
            }
            else -> {
                tourForm.setDateTime(null)
                tourForm.setCount(null)
                tourForm.setBusy(false)
                messages.showText("Turen er oprettet!")
            }
        }
    }

    /**
     * Only a warning with variant 0 gets the longer text saying the server did not acknowledge the
     * request and the tour may still exist; any other variant shows the generic error text.
     */
    override fun onWarning(error: String) {
        when (variant) {
            0 -> {
                messages.showMessage("Serveren anerkendte ikke oprettelsen, turen kan være oprettet alligevel, kontakt administrator, før du prøver igen")
                tourForm.setBusy(false)
            }
            else -> {
                messages.showMessage("Fejl ved oprettelse af tur!")
                tourForm.setBusy(false)
            }
        }
    }

    /**
     * Error and failure show the same generic text for every variant.
     */
    override fun onError(error: String) {
        when (variant) {
            0 -> {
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
            0 -> {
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
