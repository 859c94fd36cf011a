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
) {
    // uiC: the names the activity card (TourComposeLambda variant 0, as tour.TourActivity) reads.
    // The card has no model of its own in the tree (tour.TourActivity is this class); these map
    // the server's activity onto what it shows.
    /** The car, shown as "<car>V". */
    val count: Int get() = car
    /** The tour's reference, shown as "#<reference>" ([room]). */
    val reference: String? get() = room
    /** What the car is doing ([mode]). */
    val tourStatus: TaxiMode get() = mode
    /** The colours of the progress dots and the stage ([currentState]'s value) that decides what is shown. */
    val scheme: ActivityScheme get() = ActivityScheme(currentState.value)
    /** The taxi number in front of the tags; the activity has none of its own. */
    val taxiNumber: String get() = ""
    /** The car types ([type]). */
    val tags: List<Int> get() = type
    /** How many of the six dots are active ([progress]). */
    val dotCount: Int get() = progress.coerceIn(0, 6)
    /** Where the tour goes: [start], then [end] when there is one. */
    val detail: String get() = if (end != null) "$start - $end" else start
    /** The number of stops: two when there is an [end]. */
    val stopCount: Int get() = if (end != null) 2 else 1
    /** Who the tour is assigned to; the activity does not say. */
    val assignee: String? = null
}

/** The activity card's progress dot colours for a stage of the activity. */
data class ActivityScheme(
    val stage: Int,
    val dotColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.LightGray,
    val activeDotColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(0xFF4CAF50),
    val altDotColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.LightGray,
    val altActiveDotColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(0xFF2196F3),
)
