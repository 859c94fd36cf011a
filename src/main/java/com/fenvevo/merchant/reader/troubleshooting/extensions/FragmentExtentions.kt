/*
 * Lazy delegates that read a Fragment's arguments on first access; extraNotNull takes no default
 * and throws if the value is absent or mistyped.
 */
package com.fenvevo.merchant.reader.troubleshooting.extensions

import androidx.fragment.app.Fragment

inline fun <reified T : Any> Fragment.extra(key: String, default: T? = null) = lazy {
    val value = arguments?.get(key)
    (value as? T) ?: default
}

inline fun <reified T : Any> Fragment.extraNotNull(key: String) = lazy {
    val value = arguments?.get(key)
    (value as? T) ?: throw IllegalArgumentException("Intent extra $key is missing")
}
