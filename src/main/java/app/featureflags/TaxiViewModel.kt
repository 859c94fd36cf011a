/*
 * Exposes tour or zone state to the UI, depending on which constructor built it. The tour
 * constructor wires repository flows and starts four TourSyncJob collectors. The zone constructor
 * makes its own list flows and starts three ZoneCollector coroutines. All of them run in
 * viewModelScope, so they stop when the view model is cleared. Fields are loosely typed, so
 * readers cast them.
 */
package app.featureflags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.driver.RideDataSource
import app.driver.RideFlowHolder
import app.driver.RideTourFlows
import app.model.TourStateSetting
import app.network2.ServiceHolder
import app.permissions.AppState
import app.model.TourStates
import app.tour2.TourRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TaxiViewModel : ViewModel {

    /**
     * This field is typed Any. The tour constructor stores the repository's flow here, and the
     * zone constructor stores the location view model.
     */
    var primaryState: Any
    var secondaryState: Any
    val dao: Any
    val ridesStatus: MutableStateFlow<Any?>
    val nextAddress: StateFlow<*>
    val tourStatus: MutableStateFlow<Any?>
    val tourStatusReadOnly: StateFlow<*>
    val priceState: MutableStateFlow<Any?>
    val priceStateReadOnly: StateFlow<*>
    val alarmState: MutableStateFlow<Any?>

    constructor(
        repository: RideTourFlows,
        dao: TourRepository,
        ridesDataRepository: RideFlowHolder,
        taximeterData: RideDataSource
    ) : super() {
        this.dao = dao
        this.primaryState = MutableStateFlow<Any?>(null)
        this.secondaryState = MutableStateFlow<Any?>(null)
        MutableStateFlow<Any?>(null)
        this.primaryState = repository.primaryState
        this.secondaryState = repository.secondaryState
        this.nextAddress = repository.tertiaryState
        this.tourStatus = MutableStateFlow(null)
        this.tourStatusReadOnly = tourStatus.asStateFlow()
        this.ridesStatus = MutableStateFlow(null)
        this.priceState = MutableStateFlow(null)
        this.alarmState = MutableStateFlow(null)
        MutableStateFlow(false)
        MutableStateFlow(false)
        // Unlike tourStatusReadOnly, this is not a view of its mutable twin. It comes from the
        // ride data source, so writes to priceState never show here.
        this.priceStateReadOnly = taximeterData.getSettingFlow(TourStateSetting.instance, TourStates::class)

        // Each job suspends while collecting, so each gets its own coroutine. One sequential
        // launch would not start the next job until the first ended.
        viewModelScope.launch {
            TourSyncJob(0, this@TaxiViewModel).run()
        }

        viewModelScope.launch {
            TourSyncJob(1, this@TaxiViewModel).run()
        }

        viewModelScope.launch {
            TourSyncJob(2, this@TaxiViewModel).run()
        }

        viewModelScope.launch {
            TourSyncJob(3, this@TaxiViewModel).run()
        }

    }

    constructor(zonesDao: ServiceHolder) : super() {
        this.dao = zonesDao
        // The zone constructor needs AppState.locationViewModel set beforehand and throws
        // IllegalStateException otherwise.
        val u = AppState.locationViewModel
        if (u == null) {
            throw IllegalStateException("ViewModel not initialized!")
        }
        this.primaryState = u
        // tourStatus, ridesStatus and priceState all start from this one empty list. nextAddress
        // views tourStatus, while tourStatusReadOnly views ridesStatus.
        var listOf = emptyList<Any?>()
        this.tourStatus = MutableStateFlow(listOf)
        this.nextAddress = tourStatus.asStateFlow()

        this.ridesStatus = MutableStateFlow(listOf)
        this.tourStatusReadOnly = ridesStatus.asStateFlow()

        this.priceState = MutableStateFlow(listOf)
        this.priceStateReadOnly = priceState.asStateFlow()

        this.alarmState = MutableStateFlow("")
        this.secondaryState = alarmState.asStateFlow()

        viewModelScope.launch {
            // Each collector gets the launch's own coroutine scope (this), not the view model.
            ZoneCollector(this@TaxiViewModel, 0).invoke(this)
        }

        viewModelScope.launch {
            ZoneCollector(this@TaxiViewModel, 1).invoke(this)
        }

        viewModelScope.launch {
            ZoneCollector(this@TaxiViewModel, 2).invoke(this)
        }


    }

    /**
     * Throws ClassCastException if primaryState is not a StateFlow.
     */
    fun getPrimaryFlow(): StateFlow<*> {
        return primaryState as StateFlow<*>
    }

    /**
     * Throws ClassCastException unless secondaryState is a StateFlow. The zone constructor always
     * stores one there: the read-only view of alarmState, which starts as an empty string.
     */
    fun getSecondaryFlow(): StateFlow<*> {
        return secondaryState as StateFlow<*>
    }

    /** The zones DAO the zone constructor was given (ZoneCollector and TaskCoroutine read it under this name). */
    val serviceHolder: ServiceHolder
        get() = dao as ServiceHolder


    // uiC:
    /** The zones the car list groups by ([tourStatus]). */
    @Suppress("UNCHECKED_CAST")
    val tourStatusFlow: StateFlow<List<*>> get() = tourStatus as StateFlow<List<*>>

    // pay:
    /** The current tour ([getPrimaryFlow], typed), whose account the payment box pays to. */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("getPrimaryTourFlow")
    val primaryFlow: StateFlow<app.tour2.TourDenormalized?> get() = getPrimaryFlow() as StateFlow<app.tour2.TourDenormalized?>
}
