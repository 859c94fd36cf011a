package app.helpers

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.network.SocketManager
import app.permissions.AppState
import logging.log

/** Small helpers of the app. */
object Utils {
    /** Shows [text] to the driver (a toast) and logs it on [socketManager]. */
    @JvmStatic
    fun showMessage(socketManager: SocketManager, text: String) {
        socketManager.log("Message: $text")
        Handler(Looper.getMainLooper()).post { Toast.makeText(AppState.appContext, text, Toast.LENGTH_LONG).show() }
    }
}
