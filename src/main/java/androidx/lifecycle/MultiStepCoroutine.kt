package androidx.lifecycle

import app.driver.DriverRepository
import app.driver.RideDataSource
import app.driver.RideFlowHolder
import app.driver.RideTourFlows
import app.model.ConfigSetting
import app.model.DriveState
import app.model.SettingBase
import app.model.TaximeterStates
import app.model.TourStateSetting
import app.permissions.AppState
import app.prefs.configSettingDataStore
import app.prefs.settingBaseDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * The start-up steps Taxi_Tablet runs one by one (runBlocking) to fill AppState: 1 the taximeter
 * store (SettingBase keys), 2 the settings store (ConfigSetting keys), 3 the driver store, 4 the
 * shifts, 5 the rides and 6 the tours repositories; 7 sets the tour state from the taximeter state.
 */
class MultiStepCoroutine(
    private val kind: Int,
    private val step: Int,
    private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = AppState.appContext
        when (step) {
            1 -> AppState.taximeterRepository = RideDataSource(context.settingBaseDataStore).apply {
                // Every setting is registered before the repository becomes visible through AppState.
                SettingBase.all.forEach { load(it) }
            }
            2 -> AppState.settingsRepository = RideDataSource(context.configSettingDataStore).apply {
                ConfigSetting.all.forEach { load(it) }
            }
            3 -> AppState.driverRepository = DriverRepository(context).apply { setDriver("driver0") }
            // Steps 4 to 6 need the taximeter store of step 1 (and 6 the rides of step 5); the !! throw otherwise.
            4 -> AppState.shiftsRepository = RideTourFlows(AppState.database.rideDao(), AppState.taximeterRepository!!)
            5 -> AppState.ridesRepository = RideFlowHolder(AppState.database.serialNumberDao(), AppState.taximeterRepository!!)
            6 -> AppState.toursRepository = RideTourFlows(AppState.database.tourDao(),
                AppState.taximeterRepository!!, AppState.ridesRepository!!)
            7 -> {
                // Read from the store itself: the repository's mirrors resume on the main thread,
                // which runBlocking holds. A running taximeter keeps the tour DRIVING; a ride on the
                // meter otherwise restarts it at STARTED; a free or assigned car keeps its tour state
                // (STARTED's ride bit in a free car's word would read INVALID).
                val driveState = context.settingBaseDataStore.data.first()[DriveState.DEFAULT.key] ?: DriveState.DEFAULT.default
                val tourState = if (driveState == TaximeterStates.DRIVING.name) "DRIVING" else "STARTED"
                if (TaximeterStates.valueOf(driveState as String).isLocked) AppState.taximeterRepository!!.set(TourStateSetting.instance, tourState)
            }
        }
    }
}
