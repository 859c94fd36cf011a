/*
 * Formats a BigDecimal as money in the JVM default locale, with the symbol and standard decimal
 * count of the given ISO currency code.
 */
package com.fenvevo.base.common.util

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/**
 * Amounts in the device's locale with the currency's symbol and decimal places.
 */
object LocalMoneyFormatUtils {
    fun formatAmount(amount: BigDecimal, currency: String): String =
        NumberFormat.getCurrencyInstance().apply {
            this.currency = Currency.getInstance(currency)
            minimumFractionDigits = getDecimalPlaces(currency)
            maximumFractionDigits = getDecimalPlaces(currency)
        }.format(amount)

    /**
     * Pseudo-currencies report -1 fraction digits, which the coercion turns into 0; "EUR" gives 2
     * and "JPY" gives 0.
     */
    fun getDecimalPlaces(currency: String): Int = Currency.getInstance(currency).defaultFractionDigits.coerceAtLeast(0)
}
