/*
 * Keeps the selected environment name in the preference store named kaching_user_preferences. The
 * class also implements PreferenceStorage by forwarding each call unchanged to a delegate that the
 * injected PreferenceStorageBuilder builds once per instance. The environment-name getter and
 * setter are thin wrappers over getString and put with one fixed key.
 */
package com.fenvevo.base.common.environment

import com.fenvevo.base.common.storage.PreferenceStorage
import com.fenvevo.base.common.storage.PreferenceStorageBuilder
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * Preference storage for environment information, backed by a [PreferenceStorage].
 */
class EnvironmentStorage @Inject constructor(preferenceBuilder: PreferenceStorageBuilder) :
  PreferenceStorage {

  /**
   * Built once per instance; clear() forwards to this delegate unchanged, with no restriction to
   * the environment key.
   */
  private val delegate = preferenceBuilder.build("kaching_user_preferences")

  /**
   * Has no default value: the nullable result comes straight from the delegate's getString.
   */
  fun getEnvironmentName(): String? = getString(KEY_ENVIRONMENT_NAME)

  /**
   * Replaces any earlier name under the same key; an empty string is passed on as given.
   */
  fun setEnvironmentName(name: String) {
    put(KEY_ENVIRONMENT_NAME, name)
  }

  override fun put(key: String, value: Int) = delegate.put(key, value)

  override fun put(key: String, value: Long) = delegate.put(key, value)

  override fun put(key: String, value: String) = delegate.put(key, value)

  override fun put(key: String, value: Boolean) = delegate.put(key, value)

  override fun clear() = delegate.clear()

  override fun contains(key: String) = delegate.contains(key)

  override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
    delegate.getBoolean(key, defaultValue)

  override fun getBooleanAsFlow(key: String, defaultValue: Boolean): Flow<Boolean> =
    delegate.getBooleanAsFlow(key, defaultValue)

  override fun getFloat(key: String, defaultValue: Float): Float =
    delegate.getFloat(key, defaultValue)

  override fun getFloatAsFlow(key: String, defaultValue: Float): Flow<Float> =
    delegate.getFloatAsFlow(key, defaultValue)

  override fun getInt(key: String, defaultValue: Int): Int = delegate.getInt(key, defaultValue)

  override fun getIntAsFlow(key: String, defaultValue: Int): Flow<Int> =
    delegate.getIntAsFlow(key, defaultValue)

  override fun getLong(key: String, defaultValue: Long): Long = delegate.getLong(key, defaultValue)

  override fun getLongAsFlow(key: String, defaultValue: Long): Flow<Long> =
    delegate.getLongAsFlow(key, defaultValue)

  override fun getString(key: String): String? = delegate.getString(key)

  override fun getStringAsFlow(key: String): Flow<String?> = delegate.getStringAsFlow(key)

  override fun remove(key: String) = delegate.remove(key)

  companion object {
    private const val KEY_ENVIRONMENT_NAME = "environment_name"
  }
}
