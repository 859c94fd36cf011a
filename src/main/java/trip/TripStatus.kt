package trip

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Why a trip ended in vain (forgæves), as the in-vain choices (app.ui.layout.StateToggleAction 4–6) name it. */
enum class TripStatus {
    CANCELLED, WRONG_ADDRESS, NO_SHOW
}

/**
 * The trip event the in-vain choices hand on (TaxiAppState.tripStateViewModel): the chosen
 * [TripStatus], which ends the trip in vain, or null from the multi-purpose panel's "Start" at the pickup
 * (StateToggleAction 7), which starts the assigned tour on the meter.
 */
class TripEvents {
    private val _event = MutableStateFlow<TripStatus?>(null)
    val event: StateFlow<TripStatus?> get() = _event

    fun forwardEventMsg(status: TripStatus) {
        _event.value = status
        app.permissions.TaxiAppState.endInVain()
    }

    fun forwardEvent(status: TripStatus?) {
        _event.value = status
        // No reason: the tour starts, on its tariff or fixed price (as the right menu's start icon starts it).
        if (status == null) app.permissions.TaxiAppState.select(null)
    }
}
