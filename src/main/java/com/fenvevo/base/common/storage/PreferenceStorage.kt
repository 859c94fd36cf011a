package com.fenvevo.base.common.storage

import kotlinx.coroutines.flow.Flow

/**
 * String reads return null when nothing is stored; other types take a caller-supplied default
 * instead.
 */
interface PreferenceStorage {
  fun put(key: String, value: String)

  fun put(key: String, value: Int)

  fun put(key: String, value: Long)

  fun put(key: String, value: Boolean)

  fun getString(key: String): String?

  /**
   * Returns a flow for the specified
   * [key].
   *
   * Nullable [String]
   */
  fun getStringAsFlow(key: String): Flow<String?>

  /**
   * defaultValue is what callers get when no value is stored for key.
   */
  fun getInt(key: String, defaultValue: Int): Int

  /**
   * Returns a flow for the specified
   * [key].
   *
   * [Int]
   */
  fun getIntAsFlow(key: String, defaultValue: Int): Flow<Int>

  fun getLong(key: String, defaultValue: Long): Long

  /**
   * Returns a flow for the specified
   * [key].
   *
   * [Long]
   */
  fun getLongAsFlow(key: String, defaultValue: Long): Flow<Long>

  fun getBoolean(key: String, defaultValue: Boolean): Boolean

  /**
   * Returns a flow for the specified
   * [key].
   *
   * [Boolean]
   */
  fun getBooleanAsFlow(key: String, defaultValue: Boolean): Flow<Boolean>

  fun getFloat(key: String, defaultValue: Float): Float

  /**
   * Returns a flow for the specified
   * [key].
   */
  fun getFloatAsFlow(key: String, defaultValue: Float): Flow<Float>

  /** Removes the key-value pair for the specified key in the storage. */
  fun remove(key: String)

  /** Removes all key-value pairs from the storage. */
  fun clear()

  /** Checks if a key-value pair exists for the specified key. */
  fun contains(key: String): Boolean
}
