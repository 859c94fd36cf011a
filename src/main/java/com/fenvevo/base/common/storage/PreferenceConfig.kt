/*
 * Holds the constant name used for the base preferences file.
 */
package com.fenvevo.base.common.storage

object PreferenceConfig {
    const val basePreferenceName: String = "kaching_user_preferences"
}
