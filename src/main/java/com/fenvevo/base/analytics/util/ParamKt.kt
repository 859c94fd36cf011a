/*
 * Provides typed overloads over Bundle's put methods, so callers write param(name, value) for
 * strings, booleans, int arrays, ints and doubles. A repeated name overwrites the earlier value.
 */
@file:JvmName("ParamKt")

package com.fenvevo.base.analytics.util

import android.os.Bundle

fun Bundle.param(name: String, value: String) {
    putString(name, value)
}

fun Bundle.param(name: String, value: Boolean) {
    putBoolean(name, value)
}

fun Bundle.param(name: String, value: IntArray) {
    putIntArray(name, value)
}

fun Bundle.param(name: String, value: Int) {
    putInt(name, value)
}

fun Bundle.param(name: String, value: Double) {
    putDouble(name, value)
}

private const val PARAM_NAME_INPUT = "input"

/**
 * Stores the value under the fixed input key.
 */
fun Bundle.inputParam(value: String) {
    param(PARAM_NAME_INPUT, value)
}
