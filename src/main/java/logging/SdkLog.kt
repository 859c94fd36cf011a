package logging

import android.util.Log

// The card-payment SDK's log calls (the base and its screens), on Android's log.
private const val TAG = "SumUpSdk"

fun logInfo(message: String) {
    Log.i(TAG, message)
}

@JvmName("logInfoOf")
fun String.logInfo() = logInfo(this)

fun logDebug(message: String) {
    Log.d(TAG, message)
}

fun logTrace(message: String?) {
    Log.v(TAG, message.orEmpty())
}

@JvmName("logTraceOf")
fun String?.logTrace() = logTrace(this)

object DLog {
    @JvmStatic
    fun d(message: String) = logDebug(message)

    @JvmStatic
    fun i(message: String) = logInfo(message)
}

/** A line of the SDK's debug log. */
fun ln(message: String?) = logDebug(message.orEmpty())

object Logger {
    @JvmStatic
    fun logDebug(message: String) = logging.logDebug(message)
}
fun debug(message: String) = logDebug(message)
