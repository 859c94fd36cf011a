package app.callbacks

import app.network.SecureChannelListener
import app.network.SocketManager
import messages.ButtonComposable

/**
 * A simple listener that passes warnings, padded with spaces, to [ButtonComposable.show].
 * 
 */
class SnackbarErrorListener(private val context: SocketManager) : SecureChannelListener {

    override fun onStarted() {
       // no-op
    }

    override fun onWarning(error: String) {
        // The error text is shown with one space added on each side.
        ButtonComposable.show(context, " $error ")
    }

}
