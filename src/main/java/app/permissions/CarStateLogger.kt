package app.permissions

import app.flow.updateCarState
import app.model.CarStateSetting
import app.model.TourStateSetting
import app.model.DriverStatus

suspend fun logCarState(carState: DriverStatus) {
    val q = listOf(TourStateSetting, CarStateSetting)
    val q2 = listOf("SOON", carState.name)
    TaxiAppState.repository.setAll(q,q2)
    // Reads the stored name back; valueOf throws if it doesn't match a DriverStatus
    // constant.
    val status = DriverStatus.valueOf(TaxiAppState.repository[CarStateSetting] as String)
    println("Car State: $carState  -  $status    -   ${TaxiAppState.repository[CarStateSetting]}")
}

suspend fun emitCarState(carState: DriverStatus) {
    TaxiAppState.updateCarState(carState)
}
