/*
 * Turns the failed screen's dismissal into a TxFailedScreenDismissedEvent sent through
 * TxResultApi. The nested factory receives the api by injection and hands it to each view model it
 * creates.
 */
package com.fenvevo.txresult.failed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.TxResultScreenEvent
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class TransactionFailedViewModel(
    private val txResultApi: TxResultApi,
) : ViewModel() {

    /* UI events */

    fun dismiss() = viewModelScope.launch {
        // This is launched in viewModelScope, so it is cancelled once the view model is cleared.
        txResultApi.sendEvent(TxResultScreenEvent.TxFailedScreenDismissedEvent)
    }

    class TransactionFailedViewModelFactory @Inject constructor(
        private val txResultApi: TxResultApi,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TransactionFailedViewModel(txResultApi) as T
        }
    }
}
