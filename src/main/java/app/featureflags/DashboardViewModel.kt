/*
 * Exposes dashboard readings as flows taken straight from a RideDataSource, one flow per setting
 * key, plus two local state flows for passenger count and activation. getFlow serves plain values,
 * and getEnumFlow serves settings that are read as an enum class. The property initializers create
 * every source at construction, so the repository must be usable by then. Nothing in this class
 * writes to the repository.
 */
package app.featureflags

import androidx.lifecycle.ViewModel
import app.driver.RideDataSource
import app.model.ControlSetting
import app.model.CarStateSetting
import app.model.DriveState
import app.model.InitializedSetting
import app.model.LockSetting
import app.model.OccupiedCount
import app.model.RidesCount
import app.model.SerialNumber
import app.model.TotalSetting
import app.model.Tariff
import app.model.UnitsSetting
import app.model.ActivationState
import app.model.TaximeterStates
import app.model.DriverStatus
import app.model.PassengerCount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DashboardViewModel(
    repository: RideDataSource,
) : ViewModel() {

    private val serialNumberSource = repository.getFlow(SerialNumber.DEFAULT)
    val initializedSource = repository.getFlow(InitializedSetting.instance)

    /**
     * Unlike getFlow, getEnumFlow also takes the enum class, here TaximeterStates, for the values
     * of this key.
     */
    val connectionState = repository.getEnumFlow(DriveState.DEFAULT, TaximeterStates::class)

    val driverStatusSource = repository.getEnumFlow(CarStateSetting.instance, DriverStatus::class)

    /**
     * Reads the Tariff.DEFAULT key. The key, not the property name, decides what is read.
     */
    val batterySource = repository.getFlow(Tariff.DEFAULT)

    val locationSource = repository.getFlow(UnitsSetting.instance)

    val driverSource = repository.getFlow(RidesCount.DEFAULT)

    val shiftSource = repository.getFlow(TotalSetting.instance)

    val tariffSource = repository.getFlow(OccupiedCount.DEFAULT)

    val fareSource = repository.getFlow(ControlSetting.instance)

    val rateSource = repository.getFlow(LockSetting.instance)

    /**
     * Private mutable holder behind a read-only view. It starts at NO_PASSENGERS, and no code in
     * this class changes it.
     */
    private val passengerCountFlow: MutableStateFlow<PassengerCount> = MutableStateFlow(PassengerCount.NO_PASSENGERS)

    val passengerCountState: StateFlow<PassengerCount> =
        passengerCountFlow.asStateFlow()

    /**
     * Starts at NOT_ACTIVATED and is exposed only through activationState, which is read-only.
     */
    private val activationFlow: MutableStateFlow<ActivationState> = MutableStateFlow(ActivationState.NOT_ACTIVATED)

    val activationState: StateFlow<ActivationState> =
        activationFlow.asStateFlow()

    // uiA:
    /** The taximeter state, as [connectionState] (the right menu, taximeter menu and multi-purpose button read it so). */
    val sessionState: StateFlow<TaximeterStates> get() = connectionState
}
