/*
 * Converts between cent counts and decimal amounts: 1999 gives 19.99. Rounding absorbs
 * floating-point error, since 19.99 * 100 lands just under 1999.
 */
package com.fenvevo.base.common.util

import kotlin.math.roundToInt
import kotlin.math.roundToLong

fun Long.convertCentsToDoubleAmount(): Double {
    return this / 100.0
}

fun Double.convertToCents(): Long {
    return (this * 100).roundToLong()
}

fun Double.formatToTwoDecimals(): Double {
    return (this * 100.0).roundToInt() / 100.0
}
