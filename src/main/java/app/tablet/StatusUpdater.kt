/*
 * Runs one fixed action per kind against the shared TaxiAppState. Kind 1 sends an end-shift
 * request, kind 2 runs ProcessingStepsB, kinds 3 and 5 store a driver status, and kinds 3, 4, 6
 * and the rest write tour state settings in the repository. Any kind outside 0 to 6, negative ones
 * included, takes the last branch.
 */
package app.tablet

import app.model.DriveState
import app.model.TourStateSetting
import app.permissions.TaxiAppState
import app.ride.util.ProcessingStepsB
import app.model.AppMode
import app.model.DriverStatus
import app.model.Location2
import app.time.TimeFormatter
import app.util2.AppUtils

/** Suspend actions chosen by [kind]. */
class StatusUpdater(private val kind: Int) {
    suspend fun update() {
        when(kind) {
            // Always fails.
            0 -> throw NullPointerException()

            1 -> AppUtils.sendEndShiftRequest(TaxiAppState)

            2 -> ProcessingStepsB.process(TaxiAppState)

            3 -> {
                // WAITING is stored with the current shift, serial number, map location and a
                // timestamp before the tour state becomes ARRIVED. A map state that is not a
                // Location2 throws ClassCastException, and neither write happens.
                TaxiAppState.shiftsDao.updateDriverStatus(
                    TaxiAppState.currentShifts.value,
                    TaxiAppState.serialNumberStateFlow.value,
                    DriverStatus.WAITING,
                    TaxiAppState.locationViewModel.mapState.value as Location2,
                    TimeFormatter.timestamp()
                )
                with (TaxiAppState.repository) { setAll (listOf(TourStateSetting.instance), listOf("ARRIVED")) }
            }

            4 -> {
                with (TaxiAppState.repository) { setAll (listOf(TourStateSetting.instance), listOf("ASSIGNMENT")) }
            }

            5 -> {
                TaxiAppState.shiftsDao.updateDriverStatus(
                    TaxiAppState.currentShifts.value,
                    TaxiAppState.serialNumberStateFlow.value,
                    DriverStatus.ASSIGNED,
                    TaxiAppState.locationViewModel.mapState.value as Location2,
                    TimeFormatter.timestamp()
                )
                // The UI returns to the MAIN screen after ASSIGNED is stored.
                TaxiAppState.getUiViewModel().setScreen(AppMode.MAIN)
            }

            6 -> {
                TaxiAppState.repository.set(TourStateSetting.instance, "AVAILABLE")
            }
            else -> {
                with (TaxiAppState.repository) { setAll (listOf(DriveState.DEFAULT, TourStateSetting.instance), listOf("ASSIGNED", "ASSIGNED")) }
            }
        }
    }
}
