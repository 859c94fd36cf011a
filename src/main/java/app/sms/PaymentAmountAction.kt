package app.sms

import app.permissions.AppState
import logging.log

/**
 * The result callback of an SMS forwarded by [SmsForwarder]: [kind] 1 is a job offer, 0 a server
 * message. A failed send is written to the server log.
 */
class PaymentAmountAction(val sms: SmsForwarder, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(sent: Boolean) {
        if (!sent) AppState.socketManager?.log("SMS not sent (${if (kind == 1) "offer" else "message"})")
    }
}
