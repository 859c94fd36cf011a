/*
 * Builds two data sources, registers every listed setting in each, then stores them and the
 * driver, trip-state, ride and tour repositories in shared AppState fields. Finally it writes the
 * tour state from the current connection state. Steps must keep this order, because later
 * constructors read repositories set earlier.
 */
package app.flow

import app.driver.DriverRepository
import app.driver.RideDataSource
import app.driver.RideFlowHolder
import app.driver.RideTourFlows
import app.model.ConfigSetting
import app.model.SettingBase
import app.model.TourStateSetting
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.prefs.configSettingDataStore
import app.prefs.settingBaseDataStore
import app.state.ConnectionState
import kotlinx.coroutines.delay

/** Prüft, ob ein Zählerwert größer als null ist. */
val isPositive: suspend (Int) -> Boolean = { it > 0 }

/**
 * Ausgelagerte App-Start-Dispatcher:
 * Legt Settings-Quellen und Repositories an und setzt den Tour-Status.
 */
suspend fun runAppSetupTasks() {
    val settingsRepo = RideDataSource(
        AppState.appContext.settingBaseDataStore
    ).apply {
        // Every setting is added inside apply, before the source is assigned to AppState.
        SettingBase.all.forEach { addSetting(it) }
    }
    AppState.settingsRepository = settingsRepo
    delay(100)

    val configRepo = RideDataSource(
        AppState.appContext.configSettingDataStore
    ).apply {
        ConfigSetting.all.forEach { addSetting(it) }
    }
    AppState.sessionRepositoryConfig = configRepo
    delay(100)

    AppState.driverRepository = DriverRepository(AppState.appContext)
    delay(100)
    AppState.driverRepository?.setDriver("driver0")

    AppState.tripStateViewModel =
        RideTourFlows(AppState.database.rideDao(), AppState.settingsRepository!!)
  delay(100)

    AppState.ridesRepository =
        RideFlowHolder(AppState.database.serialNumberDao(), AppState.settingsRepository!!)
   delay(100)

    // Also needs ridesRepository, so this must follow the step above.
    AppState.toursRepository = RideTourFlows(AppState.database.tourDao(),
        AppState.settingsRepository!!, AppState.ridesRepository!!)
      delay(100)

    // Together with the preceding 100 ms pause, this waits 250 ms before the state check.
    delay(150)

    // The cast throws if the current state is not a ReactiveHolder; any state other than DRIVING
    // falls through to STARTED.
    if ((TaxiAppState.getCurrentState() as ReactiveHolder<*>).connectionState.value == ConnectionState.DRIVING){
        TaxiAppState.getRepository().set(TourStateSetting.instance, "DRIVING")
    }
    else{
        TaxiAppState.getRepository().set(TourStateSetting.instance, "STARTED")
    }
}
