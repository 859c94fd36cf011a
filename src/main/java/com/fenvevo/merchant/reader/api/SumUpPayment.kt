/*
 * An immutable payment request built step by step: the Builder collects fields in any order, and
 * build checks the two required ones and copies the extras. Being Serializable, it can be put into
 * an Intent as an extra.
 */
package com.fenvevo.merchant.reader.api

import java.io.Serializable
import java.math.BigDecimal

/** A card payment the calling app asks for: the amount, what it is for, and which result screens to skip. */
class SumUpPayment private constructor(
    val total: BigDecimal,
    val currency: Currency,
    val title: String?,
    val additionalInfo: Map<String, String>,
    val foreignTransactionId: String?,
    val skipSuccessScreen: Boolean,
    val skipFailedScreen: Boolean,
) : Serializable {
    /**
     * Only these five currencies can be requested.
     */
    enum class Currency { DKK, EUR, SEK, NOK, GBP }

    class Builder {
        /**
         * Stays null until set; build then throws IllegalArgumentException with the message
         * "total" or "currency".
         */
        private var total: BigDecimal? = null
        private var currency: Currency? = null
        private var title: String? = null
        /**
         * Insertion order is kept, and re-adding a key overwrites it: adding ("a","1") and then
         * ("a","2") leaves a=2. build snapshots it with toMap, so later additions don't reach an
         * already built payment.
         */
        private val additionalInfo = LinkedHashMap<String, String>()
        private var foreignTransactionId: String? = null
        private var skipSuccessScreen = false
        private var skipFailedScreen = false

        fun total(total: BigDecimal) = apply { this.total = total }
        fun currency(currency: Currency) = apply { this.currency = currency }
        fun title(title: String) = apply { this.title = title }
        fun addAdditionalInfo(key: String, value: String) = apply { additionalInfo[key] = value }
        fun foreignTransactionId(id: String) = apply { foreignTransactionId = id }
        /**
         * The skip flags can only be turned on; once set on a builder they stay set for every
         * payment it builds.
         */
        fun skipSuccessScreen() = apply { skipSuccessScreen = true }
        fun skipFailedScreen() = apply { skipFailedScreen = true }

        /** A payment needs its total and currency. */
        fun build(): SumUpPayment = SumUpPayment(
            requireNotNull(total) { "total" }, requireNotNull(currency) { "currency" }, title, additionalInfo.toMap(),
            foreignTransactionId, skipSuccessScreen, skipFailedScreen,
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
