package app.network

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.prefs.PreferenceKeys
import app.prefs.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The tablet's set-up state kept in the app's preferences: whether the set-up
 * ([x25519ServerPublicKey], app_setup_completed) and the training ([signingKey],
 * app_training_completed) are done. FlagUpdater stores them; the flows follow the store.
 */
class SecureChannel(context: Context) {
    val dataStore: DataStore<Preferences> = context.dataStore

    val x25519ServerPublicKey = MutableStateFlow(false)

    val signingKey = MutableStateFlow(false)

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            dataStore.data.collect { prefs ->
                x25519ServerPublicKey.value = prefs[PreferenceKeys.appSetupCompleted] as Boolean? ?: false
                signingKey.value = prefs[PreferenceKeys.appTrainingCompleted] as Boolean? ?: false
            }
        }
    }
}
