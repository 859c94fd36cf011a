package com.fenvevo.base.common.util

/**
 * creator runs only when condition is true, so the item is built lazily.
 */
fun <T> MutableList<T>.addItemIf(condition: Boolean, creator: () -> T) {
    if (condition) {
        add(creator.invoke())
    }
}
