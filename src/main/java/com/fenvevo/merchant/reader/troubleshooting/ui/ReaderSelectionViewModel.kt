/*
 * Turns a country-dependent string array resource into Reader.Type values, chooses the screen
 * title for a caller, and publishes a selection as an Event through LiveData. The fragment builds
 * it with the nested Factory, because the constructor needs the use case.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.util.Event
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase
import javax.inject.Inject

internal class ReaderSelectionViewModel @Inject constructor(
    private val getTroubleshootedReaderArrayByCountryUseCase: GetTroubleshootedReaderArrayByCountryUseCase
) : ViewModel() {

    private val _troubleshootedReader = MutableLiveData<Event<TroubleshootedReader>>()
    val troubleshootedReader = _troubleshootedReader as LiveData<Event<TroubleshootedReader>>

    /**
     * The use case returns an array resource id. Each string must exactly equal a Reader.Type
     * constant name, or valueOf throws IllegalArgumentException. An empty array gives an empty
     * list.
     */
    fun getReaderList(resources: Resources): List<Reader.Type> {
        return resources.getStringArray(getTroubleshootedReaderArrayByCountryUseCase()).map {
            Reader.Type.valueOf(it)
        }
    }

    /**
     * ONBOARDING gets its own title; every other caller shares the generic one.
     */
    fun getTitle(troubleshootingCaller: TroubleshootingCaller) = when (troubleshootingCaller) {
        TroubleshootingCaller.ONBOARDING -> R.string.sumup_bt_troubleshooting_reader_selection_onboarding_title
        else -> R.string.sumup_bt_troubleshooting_reader_selection_title
    }

    fun onReaderSelected(readerSelected: Reader.Type) {
        // postValue may be called from any thread and delivers on the main thread; several posts
        // before delivery leave only the last value.
        _troubleshootedReader.postValue(Event(TroubleshootedReader(readerSelected)))
    }

    class Factory(
        private val getTroubleshootedReaderArrayByCountryUseCase: GetTroubleshootedReaderArrayByCountryUseCase
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds a ReaderSelectionViewModel, so asking it for
         * any other class fails with ClassCastException where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ReaderSelectionViewModel(getTroubleshootedReaderArrayByCountryUseCase) as T
    }
}
