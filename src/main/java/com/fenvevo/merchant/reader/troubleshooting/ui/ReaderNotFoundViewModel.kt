/*
 * Builds the reader-not-found screen state from a troubleshooted reader and exposes it, along with
 * help requests, as LiveData. init combines three values into one ReaderNotFoundUiState: the
 * variant from GetReaderNotFoundUiModelUseCase, the marketing name for the reader's type, and its
 * formatted serial number. Help clicks post the same reader back, wrapped in an Event, for the
 * screen to act on.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenvevo.base.common.util.Event
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase

import javax.inject.Inject

class ReaderNotFoundViewModel @Inject constructor(
    private val getReaderNotFoundUiModelUseCase: GetReaderNotFoundUiModelUseCase,
    private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase
) : ViewModel() {

    /**
     * Private mutable holders back public read-only LiveData, so only this class can emit.
     */
    private val _helpRequestEvent = MutableLiveData<Event<TroubleshootedReader>>()
    val helpRequestEvent: LiveData<Event<TroubleshootedReader>> = _helpRequestEvent

    private val _uiState = MutableLiveData<ReaderNotFoundUiState>()
    val uiState: LiveData<ReaderNotFoundUiState> = _uiState

    fun init(
        troubleshootedReader: TroubleshootedReader,
        troubleshootingCaller: TroubleshootingCaller
    ) {
        // postValue delivers on the main thread later rather than immediately. If several posts
        // arrive before delivery, only the last value reaches observers.
        _uiState.postValue(
            ReaderNotFoundUiState(
                getReaderNotFoundUiModelUseCase(troubleshootedReader, troubleshootingCaller),
                getReaderMarketingNameUseCase(troubleshootedReader.readerType),
                troubleshootedReader.formattedSerialNumber
            )
        )
    }

    fun onHelpClicked(troubleshootedReader: TroubleshootedReader) {
        _helpRequestEvent.postValue(Event(troubleshootedReader))
    }

    /**
     * Creates the view model with the use cases passed in, and fits screens that don't use
     * injection.
     */
    class Factory(
        private val getReaderNotFoundUiModelUseCase: GetReaderNotFoundUiModelUseCase,
        private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored. Asking this factory for any other ViewModel type fails only where
         * the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ReaderNotFoundViewModel(
                getReaderNotFoundUiModelUseCase,
                getReaderMarketingNameUseCase,
            ) as T
    }
}
