package com.fenvevo.base.common.extensions

import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Returns whether the char is a decimal separator or not.
 *
 * @param locale the locale used to check the char, by default it's the default locale of the user.
 */
fun Char.isDecimalSeparator(locale: Locale = Locale.getDefault()): Boolean {
    val decimalFormatSymbols = DecimalFormatSymbols(locale)
    // The grouping separator also counts, so ',' returns true in both English and German locales.
    val separators = listOf(
        decimalFormatSymbols.decimalSeparator,
        decimalFormatSymbols.monetaryDecimalSeparator,
        decimalFormatSymbols.groupingSeparator
    )
    return separators.contains(this)
}
