/*
 * Runs one of three suspend actions picked by kind, reading its inputs from the untyped param1 to
 * param4 fields and the result argument, so each kind expects different types there and a wrong
 * one throws ClassCastException at its cast. Kind 0 checks the list in param3, and kind 1 hands a
 * SuspendBlock over a Flow to Lifecycle.repeatOnLifecycle. Any other kind loops forever, choosing
 * every 10 seconds which visibility timer job on the Taxi_Tablet in param3 should run. In that
 * loop the four job fields are shared state: each branch cancels and clears the others, then
 * launches its own in the CoroutineScope passed as result.
 */
package app.tablet

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.featureflags.AssignmentTimer
import app.featureflags.FeatureFlagsViewModel
import app.featureflags.MapViewModel
import app.featureflags.VisibilityCheckCoroutine
import app.network.SuspendBlock
import app.permissions.AppState
import app.model.TourStates
import app.model.DriverStatus
import eu.calvelio.taxi_tablet.Taxi_Tablet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Suspend actions chosen by [kind]; [result] is the argument the action is invoked with. */
class VisibilityTimers(private val kind: Int, private val param1: Any?, private val param2: Any?, private val param3: Any?, private val param4: Any?) {
    suspend fun run(result: Any?): Any? {
        when(kind) {
            0 -> {
                // Any entry fails: non-null entries have the wrong type, null entries cannot be used.
                for (item in param3 as List<*>) {
                    if (item != null) throw ClassCastException()
                    throw NullPointerException()
                }
                // Reached only when the list is empty, so result comes back unchanged.
                return result
            }

            // repeatOnLifecycle suspends until the lifecycle is destroyed, starting the block each
            // time the lifecycle reaches the param2 state and cancelling it when it falls below.
            // The block is given the Flow, the ProduceStateScope from result and the context from
            // param3.
            1 -> {
                (param1 as Lifecycle).repeatOnLifecycle(
                    param2 as Lifecycle.State,
                    SuspendBlock(
                        13,
                        param4 as Flow<*>,
                        result as ProduceStateScope<Any?>,
                        param3 as CoroutineContext
                    ) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }

            else -> {
                // Every 10 seconds, keep only the visibility timer that fits the current state running.
                while (true) {
                    // The first check comes 10 seconds after start, not at once. The loop never
                    // returns, and a cancelled caller ends it through the CancellationException
                    // thrown by delay.
                    delay(10_000)
                    // Branches are tested in order and the first match wins. At speed 5 with
                    // status ASSIGNED the not-available timer (4) runs even if a ride is pending.
                    // At speed 10 with a pending ride that is not busy, the missing-soon timer (5)
                    // runs.
                    when {
                        (param1 as MapViewModel).speed.value < 6 && !AppState.soundMuted && AppState.audioBoosted &&
                            (param2 as AssignmentTimer).status.value != DriverStatus.AVAILABLE && param2.status.value != DriverStatus.ONCALL -> {
                            (param3 as Taxi_Tablet).run {
                                // For example, speed 3 with sound not muted, audio boosted and
                                // status WAITING starts the not-available timer, while status
                                // AVAILABLE or ONCALL skips this branch.
                                visibleOnAvailableTimerJob?.cancel()
                                visibleOnAvailableTimerJob = null
                                visibleOnBusyTimerJob?.cancel()
                                visibleOnBusyTimerJob = null
                                visibleOnMissingSoonTimerJob?.cancel()
                                visibleOnMissingSoonTimerJob = null
                                // The test is true for a null, finished or cancelled job, so a
                                // running timer keeps running rather than being restarted every 10
                                // seconds, and a stopped one is launched again.
                                if (visibleOnNotAvailableTimerJob?.isActive != true) {
                                    // The job is kept in the Taxi_Tablet field so that a later
                                    // round picking another branch can cancel it.
                                    visibleOnNotAvailableTimerJob = (result as CoroutineScope).launch(
                                        block = VisibilityCheckCoroutine((param4 as FeatureFlagsViewModel), null, 4)
                                    )
                                }
                            }
                        }
                        (param1).speed.value < 18 && !AppState.soundMuted && AppState.audioBoosted &&
                            ((param2 as AssignmentTimer).rideState.value.pending && !param2.rideState.value.busy ||
                            (param2).rideState.value.busy && (param2 as AssignmentTimer).scheduleState.value != TourStates.SOON) -> {
                            (param3 as Taxi_Tablet).run {
                                // Here speed is below 18, and a speed under 6 only reaches this
                                // branch when the status is AVAILABLE or ONCALL. For example,
                                // speed 4, status AVAILABLE and a busy ride whose schedule is not
                                // SOON start timer 5.
                                visibleOnNotAvailableTimerJob?.cancel()
                                visibleOnNotAvailableTimerJob = null
                                visibleOnBusyTimerJob?.cancel()
                                visibleOnBusyTimerJob = null
                                visibleOnAvailableTimerJob?.cancel()
                                visibleOnAvailableTimerJob = null
                                if (visibleOnMissingSoonTimerJob?.isActive != true) {
                                    visibleOnMissingSoonTimerJob = (result as CoroutineScope).launch(block = VisibilityCheckCoroutine((param4 as FeatureFlagsViewModel), null, 5))
                                }
                            }
                        }
                        // A busy ride lands here when the speed is 18 or more, or when the
                        // schedule is SOON. For example, speed 10, busy and SOON starts the busy
                        // timer (6).
                        !AppState.soundMuted && AppState.audioBoosted && (param2 as AssignmentTimer).rideState.value.busy -> {
                            (param3 as Taxi_Tablet).run {
                                visibleOnNotAvailableTimerJob?.cancel()
                                visibleOnNotAvailableTimerJob = null
                                visibleOnMissingSoonTimerJob?.cancel()
                                visibleOnMissingSoonTimerJob = null
                                visibleOnAvailableTimerJob?.cancel()
                                visibleOnAvailableTimerJob = null
                                if (visibleOnBusyTimerJob?.isActive != true) {
                                    visibleOnBusyTimerJob = (result as CoroutineScope).launch(block = VisibilityCheckCoroutine((param4 as FeatureFlagsViewModel), null, 6))
                                }
                            }
                        }
                        !AppState.soundMuted && AppState.audioBoosted && !(param2 as AssignmentTimer).rideState.value.busy -> {
                            (param3 as Taxi_Tablet).run {
                                // Any ride that is not busy and missed the first two tests lands
                                // here. For example, speed 20 with a pending ride starts the
                                // available timer (7).
                                visibleOnNotAvailableTimerJob?.cancel()
                                visibleOnNotAvailableTimerJob = null
                                visibleOnMissingSoonTimerJob?.cancel()
                                visibleOnMissingSoonTimerJob = null
                                visibleOnBusyTimerJob?.cancel()
                                visibleOnBusyTimerJob = null
                                if (visibleOnAvailableTimerJob?.isActive != true) {
                                    visibleOnAvailableTimerJob = (result as CoroutineScope).launch(block = VisibilityCheckCoroutine((param4 as FeatureFlagsViewModel), null, 7))
                                }
                            }
                        }
                        else -> {
                            (param3 as Taxi_Tablet).run {
                                // Reached exactly when sound is muted or audio is not boosted,
                                // because with both set the busy and not-busy branches above cover
                                // every ride state. Just the available and busy timers are
                                // stopped, and the not-available and missing-soon jobs are left as
                                // they are.
                                visibleOnAvailableTimerJob?.cancel()
                                visibleOnAvailableTimerJob = null
                                visibleOnBusyTimerJob?.cancel()
                                visibleOnBusyTimerJob = null
                            }
                        }
                    }
                }
            }
        }
    }
}
