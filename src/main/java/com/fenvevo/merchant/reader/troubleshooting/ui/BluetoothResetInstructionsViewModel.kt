/*
 * Builds screen state for a reader's Bluetooth reset instructions and emits a support-page URL on
 * request. init asks the instructions use case for a model. If there is none it posts an error
 * state; otherwise it adds the reader's marketing name and posts success. onSupportClicked joins
 * the country's base support URL with a fixed path and posts it wrapped in an Event. Factory
 * builds the view model from the same three use cases.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenvevo.base.common.util.Event
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase

import java.util.Objects

import javax.inject.Inject

class BluetoothResetInstructionsViewModel @Inject constructor(
    private val getBluetoothResetInstructionsUiModelUseCase: GetBluetoothResetInstructionsUiModelUseCase,
    private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
    private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase
) : ViewModel() {

    /**
     * Backing stream for opening the support page; only onSupportClicked writes to it.
     */
    private val _openSupportPageEvent: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()

    val openSupportPageEvent: LiveData<Event<String>>
        get() = _openSupportPageEvent

    /**
     * Holds no value at first, so observers get nothing until init posts Error or Success.
     */
    private val _uiState: MutableLiveData<ViewState<BluetoothResetInstructionsUiState>> = MutableLiveData()

    val uiState: LiveData<ViewState<BluetoothResetInstructionsUiState>>
        get() = _uiState

    fun init(troubleshootedReader: TroubleshootedReader) {
        // A null model sends control into the run block, which posts Error and returns early, so
        // the marketing-name lookup never runs.
        val model = getBluetoothResetInstructionsUiModelUseCase.invoke(troubleshootedReader) ?: run {
            Objects.toString(troubleshootedReader.readerType)
            _uiState.postValue(ViewState.Error("", null))
            return
        }
        val state = BluetoothResetInstructionsUiState(
            bluetoothResetInstructionsUiModel = model,
            readerMarketingName = getReaderMarketingNameUseCase.invoke(troubleshootedReader.readerType)
        )
        // postValue hands the value to the main thread, so init may be called from any thread; if
        // two values are posted before delivery, observers see only the latest.
        _uiState.postValue(ViewState.Success(state))
    }

    fun onSupportClicked() {
        val baseSupportUrl = getBaseSupportUrlByCountryUseCase.invoke()
        // The URL is the base URL, a slash, then a fixed path, with no trimming, so a base URL
        // that already ends in a slash gives a double slash.
        _openSupportPageEvent.postValue(Event("${baseSupportUrl}/352FZ2npYNpAVMzJLxFZnE-firmware-update"))
    }

    class Factory(
        private val getBluetoothResetInstructionsUiModelUseCase: GetBluetoothResetInstructionsUiModelUseCase,
        private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
        private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create ignores modelClass and always builds this view
         * model.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BluetoothResetInstructionsViewModel(
                getBluetoothResetInstructionsUiModelUseCase,
                getReaderMarketingNameUseCase,
                getBaseSupportUrlByCountryUseCase
            ) as T
        }
    }
}
