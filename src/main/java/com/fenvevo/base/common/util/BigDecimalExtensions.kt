/*
 * Formats BigDecimal amounts as default-locale strings without grouping separators, parses such
 * strings back, and supplies null and zero helpers.
 */
package com.fenvevo.base.common.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

fun BigDecimal.formatAmountDecimal(decimalPlaces: Int? = null): String {
    return NumberFormat.getInstance().apply {
        // Without decimalPlaces the value's own scale is kept, so 12.50 keeps two digits; a
        // negative scale counts as 0.
        val deps = decimalPlaces ?: countFractionalDigits()
        isGroupingUsed = false
        minimumFractionDigits = deps
        maximumFractionDigits = deps
    }.format(this)
}

/**
 * Any exception from the decimal-place lookup or the formatting gives null instead of propagating.
 */
fun BigDecimal.formatAmountDecimal(currencyCode: String): String? = runCatching {
    val decimalPlaces = LocalMoneyFormatUtils.getDecimalPlaces(currencyCode)
    formatAmountDecimal(decimalPlaces)
}.getOrNull()

fun BigDecimal.countFractionalDigits(): Int = if (scale() > 0) scale() else 0

/**
 * compareTo ignores scale, so 0.00 counts as zero.
 */
fun BigDecimal?.isNullOrZero(): Boolean = this == null || this.compareTo(BigDecimal.ZERO) == 0

fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

fun String.parseBigDecimal(): BigDecimal? {
    // With isParseBigDecimal set, parse yields a BigDecimal; parse errors end as null.
    return runCatching {
        (NumberFormat.getInstance() as DecimalFormat)
            .apply { isParseBigDecimal = true }
            .parse(this) as BigDecimal
    }.getOrNull()
}
