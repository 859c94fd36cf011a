package app.callbacks

import app.network.SecureChannelListener
import app.network.SocketManager
import app.helpers.Utils

/**
 * A simple listener that passes warnings, padded with spaces, to [Utils.showMessage].
 * 
 */
class SnackbarErrorListener(private val context: SocketManager) : SecureChannelListener {

    override fun onStarted() {
       // no-op
    }

    override fun onWarning(error: String) {
        // The error text is shown with one space added on each side.
        Utils.showMessage(context, " $error ")
    }

}
