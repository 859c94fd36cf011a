/*
 * Holds the shift screen's state as StateFlows that start at fixed defaults: an empty item list,
 * availability INIT, main mode, a hidden dialog, the assignment-answer overlay, a preset client
 * note and an empty composable. Only dismissDialog changes a value in this class; other changes
 * come from writes to the public flows.
 */
package app.featureflags

import androidx.lifecycle.ViewModel
import androidx.compose.runtime.Composable
import app.model.NewTourData
import app.model.Position
import currency.CurrenciesRepository
import app.model.AppMode
import app.model.AvailabilityState
import app.model.OverlayState
import kotlinx.coroutines.flow.MutableStateFlow

class ShiftViewModel(currenciesRepository: CurrenciesRepository) : ViewModel() {

    val items: MutableStateFlow<Any?> = MutableStateFlow(emptyList<Any?>())

    init {
        MutableStateFlow(0)
    }

    val availabilityState: MutableStateFlow<Any?> = MutableStateFlow(AvailabilityState.INIT)
    val appMode: MutableStateFlow<Any?> = MutableStateFlow(AppMode.MAIN)

    init {
        MutableStateFlow(0)
        MutableStateFlow(false)
        MutableStateFlow(Position(55.0, 9.0))
        MutableStateFlow(false)
        MutableStateFlow(emptyMap<Any?, Any?>())
        MutableStateFlow(emptyMap<Any?, Any?>())
        MutableStateFlow(false)
        MutableStateFlow(emptyList<Any?>())
        MutableStateFlow(emptyMap<Any?, Any?>())
        MutableStateFlow("")
    }

    val dialogVisible: MutableStateFlow<Any?> = MutableStateFlow(false)
    val assignmentMode: MutableStateFlow<Any?> = MutableStateFlow(OverlayState.AssignmentAnswer)
    val clientNote: MutableStateFlow<Any?> = MutableStateFlow("*NU-TUR* Z7190 __MT 6P__")
    /**
     * Holds a composable lambda whose default draws nothing.
     */
    val sortMode: MutableStateFlow<Any?> = MutableStateFlow(@Composable {})

    init {
        MutableStateFlow(NewTourData())
        MutableStateFlow(0)
    }


    /**
     * Hides the dialog by setting dialogVisible to false. Calling it again changes nothing.
     */
    fun dismissDialog() {
        dialogVisible.value = false
    }
}
