/*
 * Exposes three flows taken from the ride repository, and on creation launches refreshDriverData
 * in viewModelScope, so that work is cancelled when the model is cleared.
 */
package app.featureflags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.driver.DriverRepository
import app.driver.RideDataSource
import app.model.DriverStatus
import app.driver.RideTourFlows
import app.shift.TripManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DriverViewModel(repository: RideTourFlows, dao: TripManager, taximeterData: RideDataSource, driverData: DriverRepository
) : ViewModel() {
   val status = repository.primaryState
   /**
    * Replaced in init by repository.secondaryState, so this initial value is never read.
    */
   var statusFlow: Any = MutableStateFlow(DriverStatus.OFFDUTY)
   val summary = repository.tertiaryState

    init {
     statusFlow = repository.secondaryState
     viewModelScope.launch { refreshDriverData(repository,driverData) }
    }

    fun summaryFlow() = summary

    /**
     * Because statusFlow is typed Any, this cast throws ClassCastException unless the object
     * assigned in init is a StateFlow.
     */
    fun statusStateFlow(): StateFlow<*> = statusFlow as StateFlow<*>

}
