package app.sms

import android.os.Build
import android.telephony.SmsManager
import app.permissions.AppState
import app.prefs.PreferenceKeys
import app.prefs.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Forwards job offers and server messages to the driver's phone by SMS (AppState.SMS), to the
 * number stored under PreferenceKeys.smsNumber. With no number set, nothing is sent.
 */
object SmsForwarder {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Sends [text] in the background; [callback] then gets whether the SMS was handed to the radio. */
    fun send(text: String, callback: (Boolean) -> Unit) {
        scope.launch {
            val context = AppState.appContext
            val number = context.dataStore.data.first()[PreferenceKeys.smsNumber] as String?
            if (number.isNullOrBlank()) return@launch
            val sent = try {
                val sms: SmsManager? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    context.getSystemService(SmsManager::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    SmsManager.getDefault()
                }
                if (sms == null) {
                    false
                } else {
                    sms.sendMultipartTextMessage(number, null, sms.divideMessage(text), null, null)
                    true
                }
            } catch (e: Exception) {
                false
            }
            callback(sent)
        }
    }
}
