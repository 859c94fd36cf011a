/*
 * Backs PreferenceStorage with a private SharedPreferences file opened by build, and turns each
 * typed read into a flow that emits the current value and then reads it again on every matching
 * change. Writes, remove and clear go through an editor finished with apply, which updates memory
 * at once and saves to disk in the background.
 */
package com.fenvevo.base.common.storage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Inject

private inline fun <reified T> SharedPreferences.asFlow(
    key: String,
    crossinline getMethod: () -> T,
) = callbackFlow {
  val listener =
      SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key || changedKey == null) {
          val newValue = getMethod()
          // trySend does not suspend, since the listener callback cannot suspend.
          trySend(newValue)
        }
      }

  // The listener is registered before the first read so that a change landing between the two is
  // not missed; the cost is a possible duplicate emission.
  registerOnSharedPreferenceChangeListener(listener)

  val initialValue = getMethod()
  trySend(initialValue)

  // Keeps the flow open until the collector cancels, then unregisters the listener so the
  // preferences no longer call back into it.
  awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}

/**
 * Builds a [PreferenceStorage] over the app's SharedPreferences file of the given name.
 */
class PreferenceStorageBuilder @Inject constructor(private val context: Context) {
  fun build(name: String): PreferenceStorage = SharedPreferenceStorage(context.getSharedPreferences(name, Context.MODE_PRIVATE))
}

private class SharedPreferenceStorage(private val preferences: SharedPreferences) : PreferenceStorage {
  override fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()
  override fun put(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
  override fun put(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
  override fun put(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
  /**
   * Returns null when the key is absent, since no default is taken.
   */
  override fun getString(key: String): String? = preferences.getString(key, null)
  override fun getStringAsFlow(key: String): Flow<String?> = preferences.asFlow(key) { getString(key) }
  override fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)
  override fun getIntAsFlow(key: String, defaultValue: Int): Flow<Int> = preferences.asFlow(key) { getInt(key, defaultValue) }
  override fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)
  override fun getLongAsFlow(key: String, defaultValue: Long): Flow<Long> = preferences.asFlow(key) { getLong(key, defaultValue) }
  override fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)
  override fun getBooleanAsFlow(key: String, defaultValue: Boolean): Flow<Boolean> =
      preferences.asFlow(key) { getBoolean(key, defaultValue) }
  override fun getFloat(key: String, defaultValue: Float): Float = preferences.getFloat(key, defaultValue)
  override fun getFloatAsFlow(key: String, defaultValue: Float): Flow<Float> = preferences.asFlow(key) { getFloat(key, defaultValue) }
  override fun remove(key: String) = preferences.edit().remove(key).apply()
  override fun clear() = preferences.edit().clear().apply()
  override fun contains(key: String): Boolean = preferences.contains(key)
}
