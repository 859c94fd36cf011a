/*
 * Suspending wrapper that builds a RequestJob from its constructor values, with null as the final
 * argument, and hands it to ScopeLaunchers.launchIn with the app state.
 */
package app.network

import app.coroutines.ScopeLaunchers
import app.model.Request
import app.permissions.TaxiAppState
import app.requests.RequestJob

internal class RequestDispatchJob(
    private val appState: TaxiAppState,
    private val request: Request,
    private val code: Int,
    private val text: String,
    private val extra: Int?,
    private val millis: Long
) {
    suspend fun run() {
        ScopeLaunchers.launchIn(appState, RequestJob(appState, request, code, text, extra, millis, null))
    }
}
