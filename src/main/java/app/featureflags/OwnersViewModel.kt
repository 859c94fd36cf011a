/*
 * Wraps one of two sources and exposes it as owners. With a settings store, owners is the store's
 * own number flow and collectOwnerNumber is launched. With the DAO, owners is a new flow starting
 * as an empty list and collectOwners is launched. Either collector runs in viewModelScope and
 * stops when the model is cleared.
 */
package app.featureflags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.SettingsStore
import app.wrapper2.ResultHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// Backed either by the settings store's number flow or by the owners DAO
class OwnersViewModel : ViewModel {

    val source: Any
    val owners: MutableStateFlow<out Any>

    constructor(source: SettingsStore) : super() {
        this.source = source
        owners = source.numberFlow
        viewModelScope.launch { collectOwnerNumber(this@OwnersViewModel) }
    }

    constructor(ownersDao: ResultHolder) : super() {
        source = ownersDao
        owners = MutableStateFlow(emptyList<Any>())
        viewModelScope.launch { collectOwners(this@OwnersViewModel) }
    }

    fun ownersFlow(): StateFlow<Any> = owners

}
