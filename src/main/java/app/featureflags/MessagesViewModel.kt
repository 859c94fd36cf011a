package app.featureflags

import app.permissions.AppState

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import app.booking.notes.MixedLambda
import app.message.Message2
import message.SessionHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class MessagesViewModel(val messagesDao: SessionHolder) : ViewModel() {

    val messagesFlow: MutableStateFlow<List<Message2>> = MutableStateFlow(emptyList<Message2>())
    val messagesState: StateFlow<List<Message2>> =
        messagesFlow.asStateFlow()

    val unreadCountFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    /** unreadCountFlow, under the name TelegramHandler, LeftMenu and TemporaryMessages use. */
    val unreadCount: MutableStateFlow<Int> get() = unreadCountFlow

    init {
        // Work starts as soon as the ViewModel is constructed and is cancelled when viewModelScope
        // is cleared.
        // The newest 75 messages (MixedLambda 15), again on every change of the messages table.
        viewModelScope.launch {
            createFlow(messagesDao.client, false, arrayOf("messages"), MixedLambda(15))
                .buffer()
                .collect { messagesFlow.value = it as List<Message2> }
        }
    }

    // uiC: the small taximeter overlay reads the meter through this view model (AppState.driverViewModel)
    /** The taximeter state (the car state view model's): the price shows in PAYMENT. */
    val sessionState: StateFlow<app.model.TaximeterStates> get() = AppState.getStateViewModel().taximeter

    /** The current tariff (TaxiAppState.currentTariff); 99 is a fixed price. */
    val batteryValue: StateFlow<Int> get() = app.permissions.TaxiAppState.currentTariff
}
