/*
 * Persists numbers: one helper writes an owner number to both the settings flow and its data
 * store, and the other records a ride event with the next ride count.
 */
package app.featureflags

import androidx.datastore.preferences.core.edit
import app.model.RidesCount
import app.model.SerialNumber
import app.settings.SettingsStore
import kotlinx.coroutines.flow.update

suspend fun syncOwnersNumber(viewModel: OwnersViewModel, number: Int){
                        // Works only for an OwnersViewModel built from a SettingsStore; the
                        // DAO-backed one makes this cast throw.
                        val store = viewModel.source as SettingsStore
                        store.numberFlow.update { number }
                        store.dataStore.edit { preferences -> preferences[SettingsStore.NUMBER_KEY] = number }
 }

suspend fun syncRidesCount(
    taximeter: TaximeterViewModel,
    number: Int
) {
    val dao = taximeter.dao
    val data = taximeter.taximeterData
    // The stored count plus one, so a stored 41 gives this event 42.
    val ridesCount = (data.get(RidesCount.DEFAULT) as Number).toInt() + 1
    val serialNumber = data.get(SerialNumber.DEFAULT) as String
    dao.transaction {
        dao.insertRideEvent(
            RideEvent(
                null,
                ridesCount,
                serialNumber,
                number,
                null
            )
        )
    }
 }
