/*
 * Lazy property delegates that read an Activity's intent extra on first access and cast it to T,
 * falling back to default when it is missing or mistyped.
 */
package com.fenvevo.merchant.reader.troubleshooting.extensions

import android.app.Activity

inline fun <reified T : Any> Activity.extra(key: String, default: T? = null) = lazy {
    val value = intent?.extras?.get(key)
    (value as? T) ?: default
}

inline fun <reified T : Any> Activity.extraNotNull(key: String, default: T? = null) = lazy {
    val value = intent?.extras?.get(key)
    (value as? T) ?: default ?: throw IllegalArgumentException("Intent extra $key is missing")
}
