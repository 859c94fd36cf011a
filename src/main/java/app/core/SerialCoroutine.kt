package app.core

import app.permissions.AppState
import kotlinx.coroutines.CoroutineScope
import logging.log
import kotlin.coroutines.Continuation

/**
 * The work of the server's two requests that name a record by [number] and [serial] (the tablet's
 * serial number), with a [timeout] in seconds (TelegramHandler kinds 10 and 11, [kind] 1 and 0).
 * What they ask of the tablet is not in the tree: this only notes the request in the server log.
 */
class SerialCoroutine(
    val timeout: Int,
    val serial: String,
    val number: Int,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.socketManager?.log("Request $kind for $number/$serial (timeout $timeout s) not handled")
    }
}
