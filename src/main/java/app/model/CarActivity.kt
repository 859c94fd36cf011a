package app.model

import app.connection.ActivityState
import app.connection.TaxiMode

/**
 * One car's activity on the activity screen (the server's "activities", StatsViewModel.activities):
 * the car and its mode, the car types ([type], VehicleType.listFromValue), its current and next
 * state, the progress, when it is soon free, the tour's attributes, time, start and the optional
 * end and room.
 */
data class CarActivity(
    val car: Int,
    val mode: TaxiMode,
    val type: List<Int>,
    val currentState: ActivityState,
    val nextState: ActivityState,
    val progress: Int,
    val soon: Int,
    val attributes: String,
    val time: Long,
    val start: String,
    val end: String?,
    val room: String?,
)
