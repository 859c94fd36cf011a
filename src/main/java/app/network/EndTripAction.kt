package app.network

import app.permissions.AppState
import logging.log

/** The listener of the status heartbeat: a heartbeat that fails is only logged. */
class EndTripAction : SecureChannelListener {
    override fun onFailure(error: String) {
        AppState.socketManager?.log("Status not sent: $error")
    }
}
