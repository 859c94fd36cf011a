package app.model

/**
 * All four fields are required; the class declares no defaults.
 */
data class UpcomingTour(val pickupTime: Instant2, val attributes: String, val startAddress: String, val startCity: String)
