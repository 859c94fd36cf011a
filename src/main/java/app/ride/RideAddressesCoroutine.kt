/*
 * Suspend helpers that log ride and shift events at a location. Two of them build event rows by
 * copying position, accuracy, speed and bearing from a Location2, then pass those rows to
 * insertEvent or saveTripEvent. The invoice and withdraw helpers only forward their arguments to
 * recordInvoice and recordWithdraw.
 */
package app.ride

import app.model.Location2
import app.model.EventType
import app.model.TripState
import app.shift.ShiftEvents
import app.shift.TripManager

suspend fun RideRepository.insertNextAddressEvent(ride: Int, serialNumber: String, time: Long, location: Location2) {
	// The type is always NEXTADDRESS, and the time comes from the caller, not from the location.
	val next = RideEvents(ride = ride, serialNumber = serialNumber, type = EventType.NEXTADDRESS, time = time, position = location.position, accuracy = location.accuracy, speed = location.speed, bearing = location.bearing)
	this.insertEvent(next)
}

suspend fun RideRepository.recordInvoiceEvent(ride: Int, serialNumber: String, time: Long, location: Location2) {
	this.recordInvoice(ride, serialNumber, time, location)
}

suspend fun RideRepository.recordWithdrawEvent(ride: Int, serialNumber: String, time: Long, location: Location2) {
	this.recordWithdraw(ride, serialNumber, time, location)
}

/**
 * Unlike the ride helpers, this one takes location before time, so callers that pass arguments by
 * position must use that order.
 */
suspend fun TripManager.saveStartedShiftEvent(shift: Int, serialNumber: String, location: Location2, time: Long) {
	// Shift events take a TripState as their type, not an EventType.
	val create = ShiftEvents(shift = shift, serialNumber = serialNumber, type = TripState.STARTED, time = time, position = location.position, accuracy = location.accuracy, speed = location.speed, bearing = location.bearing)
	this.saveTripEvent(create)
}
