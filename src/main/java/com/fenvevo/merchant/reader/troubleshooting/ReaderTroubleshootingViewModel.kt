/*
 * Chooses the first troubleshooting screen and emits it as a navigation command wrapped in Event.
 * The activity observes navigationCommand and runs each lambda against itself as Navigation. A
 * missing reader always leads to reader selection.
 */
package com.fenvevo.merchant.reader.troubleshooting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenvevo.base.common.util.Event
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class ReaderTroubleshootingViewModel @Inject constructor() : ViewModel() {

    /**
     * Each command is a Navigation extension lambda, so the view model names a step without
     * holding the activity.
     */
    private val _navigationCommand = MutableLiveData<Event<Navigation.() -> Unit>>()
    val navigationCommand: LiveData<Event<Navigation.() -> Unit>> = _navigationCommand

    fun initTroubleshooting(
        troubleshootingStep: TroubleshootingStep,
        caller: TroubleshootingCaller,
        troubleshootedReader: TroubleshootedReader?,
    ) {
        // Missing troubleshootedReader, show reader selection
        if (troubleshootedReader == null) {
            // For example, BT_RESET_OPTION with a null reader still posts reader selection,
            // because this check runs before the when.
            _navigationCommand.postValue(Event { showReaderSelectionStep(caller) })
            return
        }

        // From here troubleshootedReader is smart-cast to non-null; a step not listed posts
        // nothing.
        when (troubleshootingStep) {
            TroubleshootingStep.READER_SELECTION -> {
                _navigationCommand.postValue(Event { showReaderSelectionStep(caller) })
            }
            TroubleshootingStep.READER_NOT_FOUND -> {
                _navigationCommand.postValue(
                    Event {
                        showReaderNotFoundStep(caller, troubleshootedReader)
                    },
                )
            }
            TroubleshootingStep.BT_RESET_OPTION -> {
                _navigationCommand.postValue(
                    Event {
                        showBtResetOptionStep(troubleshootedReader)
                    },
                )
            }
            TroubleshootingStep.BT_CONNECTION_FAILURE -> {
                _navigationCommand.postValue(
                    Event {
                        showBtConnectionFailureStep(troubleshootedReader)
                    },
                )
            }
            else -> Unit
        }
    }
}
