package app.driver

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.datastore.preferences.core.MutablePreferences
import app.permissions.AppState
import data.DaoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import logging.log

/** Logs values of the payment flows to the socket while a socket manager is available. */
class DaoValueLogger(
    private val repository: DaoRepository,
    private val name: String
) : suspend (Any?) -> Unit {
    /**
     * Any exception from formatting or logging is swallowed, so a logging failure never breaks the
     * collection it observes. Only the two payment names are logged.
     */
    override suspend fun invoke(value: Any?) {
        runCatching {
            value.toString()
            if (AppState.socketManager != null && (name == "CurrentRidePayments" || name == "CurrentRidePaidAmount")) {
                val socketManager = AppState.socketManager
                    ?: throw IllegalStateException("SocketManager not initialized!")
                socketManager.log("ABCDDaoRepository/$name - onEach - $value")
            }
        }
    }
}

/** Writes the current value of each preference's flow, or its default, into the preferences. */
class RideStateUpdater(
    private val prefs: List<DefaultKeyHolder>,
    private val store: PreferenceRepository
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        prefs.forEach { pref ->
            val current = (store.flows[pref.key] as? MutableStateFlow<*>)?.value ?: pref.default
            pref.toString()
            current.toString()
            preferences[pref.key] = current
        }
    }
}

/** Writes the given values into the preferences, matched by index. */
class PreferenceValuesWriter(
    private val prefs: List<*>,
    private val values: List<Any>
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // values must be at least as long as prefs, or indexing throws. Extra values are ignored.
        for (index in 0 until prefs.size) {
            @Suppress("UNCHECKED_CAST")
            val pref = prefs[index] as DefaultKeyHolder
            preferences[pref.key] = values[index]
        }
    }
}

/** Requests focus and sets the text, keeping the old text when none is given. */
class FocusAndFillEffect(
    private val requester: FocusRequester,
    private val text: String?,
    private val state: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Focus is requested even when text is null. The text is then left as it was.
        requester.requestFocus()
        state.value = text ?: state.value
    }
}
