package app.permissions

import app.flow.updateCarState
import app.model.CarStateSetting
import app.model.TourStateSetting
import app.state.CarAutomationState

suspend fun logCarState(carState: CarAutomationState) {
    val q = listOf(TourStateSetting, CarStateSetting)
    val q2 = listOf("SOON", carState.name)
    TaxiAppState.repository.setAll(q,q2)
    // Reads the stored name back; valueOf throws if it doesn't match a CarAutomationState
    // constant.
    val status = CarAutomationState.valueOf(TaxiAppState.repository[CarStateSetting] as String)
    println("Car State: $carState  -  $status    -   ${TaxiAppState.repository[CarStateSetting]}")
}

suspend fun emitCarState(carState: CarAutomationState) {
    TaxiAppState.updateCarState(carState)
}
