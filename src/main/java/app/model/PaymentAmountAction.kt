package app.model

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** The per-driver payment-amount setting (stored under a key of its own for each driver). */
object PaymentAmountAction : DriverKeyProvider() {
    @JvmField
    val instance: PaymentAmountAction = this

    override fun keyFor(driver: String): Preferences.Key<String> = stringPreferencesKey("payment_amount_$driver")
}
