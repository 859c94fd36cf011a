/*
 * Keeps the car list keyed by car number, along with the chosen filter, grouping, sort mode and a
 * busy flag, each as a state flow that the setters and reset write. saveSelection reads the
 * current speed, zone, position, battery and network from the shared location and state models and
 * stores them as a Car under the number held by the owners model. All three of those models must
 * be set in AppState before the call, or it throws IllegalStateException.
 */
package app.featureflags

import androidx.lifecycle.ViewModel
import app.model.Car
import app.model.CarFilter
import app.model.CarGrouping
import app.model.SortMode
import app.permissions.AppState
import kotlinx.coroutines.flow.MutableStateFlow

class FilterViewModel : ViewModel() {

    /**
     * Each change replaces the whole map rather than mutating it, so the flow sees a new value and
     * collectors are notified.
     */
    val zones = MutableStateFlow(emptyMap<Int, Car>())
    val carMode = MutableStateFlow(CarFilter.ONLINE_CARS)
    val sortOrder = MutableStateFlow(CarGrouping.NONE)
    val searchMode = MutableStateFlow(SortMode.BY_NUMBER)
    val busy = MutableStateFlow(false)

    fun setSortOrder(order: CarGrouping) {
        sortOrder.value = order
    }

    fun setCarMode(mode: CarFilter) {
        carMode.value = mode
    }

    fun setSearchMode(mode: SortMode) {
        searchMode.value = mode
    }

    /** Back to the initial filter, grouping, sort and busy flag (PlaybackViewModel.release); the car list is kept. */
    fun reset() {
        carMode.value = CarFilter.ONLINE_CARS
        sortOrder.value = CarGrouping.NONE
        searchMode.value = SortMode.BY_NUMBER
        busy.value = false
    }

    fun saveSelection() {
        val ownersViewModel = AppState.clockViewModelState ?: throw IllegalStateException("ViewModel not initialized!")
        val stateViewModel = AppState.stateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val locationViewModel = AppState.locationViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val speed = locationViewModel.speed
        val currentZone = stateViewModel.zone
        val position = locationViewModel.position
        val battery = locationViewModel.battery
        val network = locationViewModel.network
        // The cast throws ClassCastException unless the owners flow currently holds a Number.
        val number = (ownersViewModel.owners.value as Number).toInt()
        if (zones.value.containsKey(number)) {
            val map = zones.value.toMutableMap()
            val car = map[number]
            // For a known car, the stored number and names are kept, the fourth argument is set to
            // true, and every other field is refreshed from the live readings.
            map[number] = Car(
                car!!.number, car.name, car.shortName,
                true, speed.value.toFloat(), currentZone.value.zone,
                currentZone.value.since, currentZone.value.soon, position.value, battery.value, network.value
            )
            zones.value = map
        } else {
            // For a new car, only the number and live readings are passed, so the remaining fields
            // take Car's defaults.
            val map = zones.value.toMutableMap()
            map.put(
                number, Car(
                    number = number,
                    speed = speed.value.toFloat(),
                    zone = currentZone.value.zone,
                    since = currentZone.value.since,
                    soon = currentZone.value.soon,
                    position = position.value, battery = battery.value, network = network.value
                )
            )
            zones.value = map
        }
    }

}
