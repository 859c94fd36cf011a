package app.model

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** The per-driver account setting (stored under a key of its own for each driver). */
object AccountAction : DriverKeyProvider() {
    @JvmField
    val instance: AccountAction = this

    override fun keyFor(driver: String): Preferences.Key<String> = stringPreferencesKey("account_$driver")
}
