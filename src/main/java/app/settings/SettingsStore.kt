package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.prefs.dataStore
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The car (owner) number kept in the app's preferences, with [numberFlow] as its in-memory copy
 * (OwnersViewModel's source; syncOwnersNumber writes both).
 */
class SettingsStore(context: Context) {
    val dataStore: DataStore<Preferences> = context.dataStore

    /** The current car number; 0 until one is set. */
    val numberFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    companion object {
        /** Same name as PreferenceKeys.carNumber, so both read the same stored value. */
        val NUMBER_KEY: Preferences.Key<Int> = intPreferencesKey("car_number")
    }
}
