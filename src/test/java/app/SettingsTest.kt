/*
 * Robolectric tests of the settings stores reached through AppState. In one, a counter setting is
 * written, incremented and reset while its flow is collected; in the other, a per-driver value's
 * flow switches with the selected driver.
 */
package app

import app.driver.DriverSetting
import app.model.PaymentAmountAction
import app.model.RidesCount
import app.permissions.AppState
import app.prefs.settingBaseDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {
    @Test fun settingIsSetCountedUpAndResetAndItsFlowShowsEachValue() {
        val settings = AppState.taximeterRepository!!
        val seen = mutableListOf<Any>()
        // Main.immediate starts collecting at once, so the first write is already observed.
        val job = CoroutineScope(Dispatchers.Main.immediate).launch { settings.observe(RidesCount.DEFAULT).collect { seen.add(it) } }
        onMain { settings.set(RidesCount.DEFAULT, 4) }
        // Adding 1 to the stored 4 gives the 5 read back below.
        onMain { settings.addTo(RidesCount.DEFAULT, 1) }
        // The stored value is read back through its Preferences.Key.
        assertEquals(5, onMain { AppState.appContext.settingBaseDataStore.data.first()[RidesCount.DEFAULT.key] })
        onMain { settings.resetAll(listOf(RidesCount.DEFAULT)) }
        waitFor { seen.lastOrNull() == 0 }
        job.cancel()
        // The store's own echo may repeat a value; the last ones are the writes in order.
        assertEquals(listOf(4, 5, 0), seen.takeLast(3))
    }

    @Test fun perDriverSettingsFollowSetDriver() {
        val drivers = AppState.driverRepository!!
        // There is one flow for the setting, and it follows whichever driver is selected.
        val amount = drivers.driverFlowFor(PaymentAmountAction)
        onMain { drivers.set(DriverSetting(PaymentAmountAction, "driver7"), "250") }
        drivers.setDriver("driver7")
        waitFor { amount.value == "250" }
        drivers.setDriver("driver8")
        // driver8 has nothing stored, so the flow falls back to an empty string.
        waitFor { amount.value == "" }
        drivers.setDriver("driver7")
        waitFor { amount.value == "250" }
    }
}
