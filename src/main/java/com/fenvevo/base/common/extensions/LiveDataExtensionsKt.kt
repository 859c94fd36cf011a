/*
 * Applies block to a non-null current value and sets the result only when it differs by equals.
 */
package com.fenvevo.base.common.extensions

import androidx.lifecycle.MutableLiveData

fun <T: Any> MutableLiveData<T>.update(block: (T) -> T) {
    val value = value ?: return
    val newValue = block(value)
    if (newValue != value) {
        setValue(newValue)
    }
}
