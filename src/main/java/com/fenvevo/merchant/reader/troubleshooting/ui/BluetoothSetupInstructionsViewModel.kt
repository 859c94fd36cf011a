/*
 * Turns a troubleshooted reader into screen state for the Bluetooth setup instructions screen and
 * emits support-page URLs. The caller must call init to fill uiState. It asks the use case for a
 * model and posts Success wrapping it, or Error when none comes back. onSupportClicked builds its
 * URL independently of that state. Factory wires both use cases into a new instance.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenvevo.base.common.util.Event
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase

import javax.inject.Inject

internal class BluetoothSetupInstructionsViewModel @Inject constructor(
    private val getBluetoothSetupInstructionsUiModelUseCase: GetBluetoothSetupInstructionsUiModelUseCase,
    private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
) : ViewModel() {

    /**
     * Each click posts a new Event wrapping the full URL, and observers subscribe through the
     * read-only openSupportPageEvent.
     */
    private val _openSupportPageEvent = MutableLiveData<Event<String>>()
    val openSupportPageEvent: LiveData<Event<String>> = _openSupportPageEvent

    /**
     * Holds no value until init posts one, so observers receive nothing before that call.
     */
    private val _uiState = MutableLiveData<ViewState<BluetoothSetupInstructionsUiState>>()
    val uiState: LiveData<ViewState<BluetoothSetupInstructionsUiState>> = _uiState

    fun init(troubleshootedReader: TroubleshootedReader) {
        val model = getBluetoothSetupInstructionsUiModelUseCase
            .invoke(troubleshootedReader)

        // A null model from the use case is reported as an Error that carries no cause and no
        // instructions.
        if (model == null) {
            _uiState.postValue(ViewState.Error("", null))
        } else {
            _uiState.postValue(
                ViewState.Success(
                    BluetoothSetupInstructionsUiState(
                        bluetoothSetupInstructionsUiModel = model
                    )
                )
            )
        }
    }

    fun onSupportClicked() {
        // postValue hands off to the main thread, so rapid repeated clicks may deliver only the
        // last posted value.
        _openSupportPageEvent.postValue(
            Event(
                getBaseSupportUrlByCountryUseCase.invoke() + "/352FZ2npYNpAVMzJLxFZnE-firmware-update"
            )
        )
    }

    class Factory(
        private val getBluetoothSetupInstructionsUiModelUseCase: GetBluetoothSetupInstructionsUiModelUseCase,
        private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds this view model, and the suppression covers
         * the unchecked cast to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BluetoothSetupInstructionsViewModel(
                getBluetoothSetupInstructionsUiModelUseCase = getBluetoothSetupInstructionsUiModelUseCase,
                getBaseSupportUrlByCountryUseCase = getBaseSupportUrlByCountryUseCase
            ) as T
        }
    }
}
