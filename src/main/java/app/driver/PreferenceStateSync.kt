/*
 * Holds two suspend callbacks: one writes a flow's current value into mutable preferences under a
 * holder's key, and the other seeds two Compose states from optional lists.
 */
package app.driver

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.toMutableStateList
import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** Stores the flow's current value, or the fallback's default, under the target's key. */
class PreferenceCopier<V : Any>(
    private val target: DefaultKeyHolder,
    private val flow: MutableStateFlow<*>?,
    private val fallback: DefaultKeyHolder
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val key = target.key
        // A null flow, or a flow whose value is null, falls back to the fallback holder's default,
        // not the target's.
        val value = flow?.value ?: fallback.default
        @Suppress("UNCHECKED_CAST")
        preferences[key] = value as V
    }
}

class PreferenceStateSync<T, R>(
    private val initial: List<T>?,
    private val observables: List<R>?,
    private val keysState: MutableState<List<T>>,
    private val observablesState: MutableState<List<R>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each non-null list is copied into a snapshot-state list; a null list leaves its state
        // untouched.
        initial?.let { keysState.value = it.toMutableStateList() }
        observables?.let { observablesState.value = it.toMutableStateList() }
    }
}
