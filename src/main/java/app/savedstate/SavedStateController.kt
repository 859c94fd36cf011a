/*
 * Restores and saves the state of the registry's components as one nested Bundle under a single
 * key. performRestore runs at most once and only before the owner reaches STARTED, attaching the
 * registry first if needed. performSave rebuilds the bundle on each call.
 */
package app.savedstate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import stateregistry.SavedStateRegistry

public class SavedStateController(public val registry: SavedStateRegistry) {
    public val savedStateRegistry: SavedStateRegistryFacade = SavedStateRegistryFacade(registry)

    public fun performRestore(savedState: Bundle?) {
        if (!registry.isAttached) {
            registry.performAttach()
        }
        val lifecycle = registry.owner.lifecycle
        check(
            !(lifecycle as LifecycleRegistry).currentState.isAtLeast(Lifecycle.State.STARTED),
        ) {
            "performRestore cannot be called when owner is " + lifecycle.currentState
        }
        check(!registry.isRestored) { "SavedStateRegistry was already restored." }
        // A null state or a missing key leaves restoredState null, and that still counts as
        // restored.
        registry.restoredState = if (savedState != null && savedState.containsKey(SAVED_COMPONENTS_KEY)) {
            savedState.getBundle(SAVED_COMPONENTS_KEY)
        } else {
            null
        }
        registry.isRestored = true
    }

    public fun performSave(outBundle: Bundle) {
        val components = bundleOf()
        val restoredState = registry.restoredState
        // Restored entries are copied first, so each registered component overwrites its own key,
        // while entries with no registered component are carried forward.
        if (restoredState != null) {
            components.putAll(restoredState)
        }
        synchronized(registry.lock) {
            for ((key, value) in registry.components) {
                components.putBundle(key, value.saveState())
            }
        }
        // Nothing is written when there are no restored entries and no components.
        if (!components.isEmpty) {
            outBundle.putBundle(SAVED_COMPONENTS_KEY, components)
        }
    }

    public companion object {
        private const val SAVED_COMPONENTS_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key"
    }
}
