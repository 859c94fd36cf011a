/*
 * Holds an upcoming tour's start time, attributes text, start address and city.
 */
package app.model

import kotlinx.datetime.LocalDateTime

data class UpcomingTour(val time: LocalDateTime, val attributes: String, val startAddress: String, val startCity: String)
