package app.featureflags

import androidx.room.coroutines.createFlow
import app.booking.notes.MixedLambda
import app.settings.SettingsStore
import app.wrapper2.ResultHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer

/**
 * Keeps OwnersViewModel's number (the SettingsStore constructor) on the stored car number: every
 * stored change is copied into the store's numberFlow, 0 while none is stored.
 */
suspend fun collectOwnerNumber(viewModel: OwnersViewModel) {
    val store = viewModel.source as SettingsStore
    store.dataStore.data.collect { preferences -> store.numberFlow.value = preferences[SettingsStore.NUMBER_KEY] ?: 0 }
}

/**
 * Keeps OwnersViewModel's list (the owners DAO constructor) on the owners table, in ascending
 * number order (MixedLambda 9); Room runs the query again on every change of the table.
 */
@Suppress("UNCHECKED_CAST")
suspend fun collectOwners(viewModel: OwnersViewModel) {
    val dao = viewModel.source as ResultHolder
    createFlow(dao.delegate, false, arrayOf("owners"), MixedLambda(9))
        .buffer()
        .collect { owners -> (viewModel.owners as MutableStateFlow<Any?>).value = owners }
}
