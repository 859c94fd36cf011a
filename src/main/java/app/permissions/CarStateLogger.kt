package app.permissions

import app.model.CarStateSetting
import app.model.TourStateSetting
import app.model.DriverStatus

suspend fun logCarState(carState: DriverStatus) {
    val q = listOf(TourStateSetting.instance, CarStateSetting.instance)
    val q2 = listOf("SOON", carState.name)
    TaxiAppState.repository.setAll(q,q2)
    // Reads the stored name back; valueOf throws if it doesn't match a DriverStatus
    // constant.
    val status = DriverStatus.valueOf(TaxiAppState.repository[CarStateSetting.instance] as String)
    println("Car State: $carState  -  $status    -   ${TaxiAppState.repository[CarStateSetting.instance]}")
}

suspend fun emitCarState(carState: DriverStatus) {
    TaxiAppState.updateCarState(carState)
}
