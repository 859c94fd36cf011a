package app.model

/**
 * A ride another car has on its taximeter now (the "currentRides" of the server's ride lists,
 * StatsViewModel.currentRides): the car, the ride's type and meter state, when the car is soon
 * free, the tour with its type and attributes, and where the ride started.
 */
data class CurrentRide(
    val car: Int,
    val type: RideType,
    val state: TaximeterStates,
    val soon: Int,
    val tour: Int,
    val tourType: CustomerState,
    val attributes: String,
    val startAddress: String,
    val position: Position,
)
