/*
 * Holds the list of currencies and the selected currency as state flows for the UI, fed from the
 * database's currencies table. When the view model is built, two coroutines in viewModelScope each
 * watch that table through createFlow with a different MixedLambda query. Each hands its emissions
 * to a ForwardCollector tagged 0 or 1. initialize later picks the primary currency, but only while
 * the selection still equals a default Currency().
 */
package app.featureflags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import app.booking.notes.MixedLambda
import app.connection.ConnectionHolder
import app.connection.Currency
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

class CurrencyViewModel(
    val currenciesDao: ConnectionHolder,
) : ViewModel() {

    val currenciesFlow: MutableStateFlow<List<Currency>> = MutableStateFlow(emptyList<Currency>())
    val currencyFlow: MutableStateFlow<Currency> = MutableStateFlow(Currency())
    val currencyState: StateFlow<Currency> =
        currencyFlow.asStateFlow()
    val selectedCurrencyFlow: MutableStateFlow<Currency?> = MutableStateFlow(Currency())

    init {
        viewModelScope.launch {
            // createFlow re-runs the query whenever the "currencies" table changes, and buffer
            // lets the query side run ahead of a slow collector.
            val flow = createFlow(currenciesDao.service, false, arrayOf("currencies"), MixedLambda(5))
                .buffer()
            flow.collect(ForwardCollector(this@CurrencyViewModel, 0))
        }

        viewModelScope.launch {
            val flow = createFlow(currenciesDao.service, false, arrayOf("currencies"), MixedLambda(4))
                .buffer()
            // The tag 1 keeps this collector apart from the first one, which uses 0, though both
            // get the same view model.
            flow.collect(ForwardCollector(this@CurrencyViewModel, 1))
        }
    }

    // uiC: the small taximeter overlay's names
    /** The currency prices are shown in. */
    val selectedCurrency: StateFlow<Currency> get() = currencyState

    /** All currencies of the database. */
    val allCurrencies: StateFlow<List<Currency>> get() = currenciesFlow

    /** Selects the primary currency of [currencies] while none but the default has been chosen. */
    fun initialize(currencies: List<Currency>) {
        // A fresh Currency() counts as "nothing chosen", so a choice already made is kept. An
        // empty list, or one with no primary entry, changes nothing.
        if (currencyFlow.value == Currency()) currencies.firstOrNull { it.primary }?.let { currencyFlow.value = it }
    }
}
