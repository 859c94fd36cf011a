package com.fenvevo.base.common.storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

private inline fun <reified T> SharedPreferences.asFlow(
    key: String,
    crossinline getMethod: () -> T,
) = callbackFlow {
  val listener =
      SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) {
          val newValue = getMethod()
          trySend(newValue)
        }
      }

  // Registered before the first read so a change between reading and registering is not missed.
  registerOnSharedPreferenceChangeListener(listener)

  val initialValue = getMethod()
  trySend(initialValue)

  // Unregisters when the collector cancels; without it the listener would outlive the flow.
  awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}
