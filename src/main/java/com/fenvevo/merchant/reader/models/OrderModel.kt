package com.fenvevo.merchant.reader.models

import java.math.BigDecimal
import java.util.UUID

/**
 * The order being paid, one at a time: its amount and currency, how it is paid, the transaction id the SDK's
 * calls carry (X-Transaction-Id) and, once paid, the transaction.
 */
class OrderModel private constructor() {
    var grossAmount: BigDecimal = BigDecimal.ZERO
    var givenAmount: BigDecimal? = null
    var currency: String = ""
    var paymentMethod: PaymentMethod = PaymentMethod.CARD
    var clientUniqueTransactionId: String = ""
    var transactionId: String? = null
    var transaction: Transaction = Transaction(null)
    val totals = Totals()

    /** The paid transaction: its code from the backend. */
    class Transaction(val txCode: String?)

    inner class Totals {
        var tip: BigDecimal = BigDecimal.ZERO
        fun tipAmount(): BigDecimal = tip
    }

    /** Starts a new order of [amount] in [currency], paid by card. */
    fun newOrder(amount: BigDecimal, currency: String) {
        clearOrderPad()
        grossAmount = amount
        this.currency = currency
        clientUniqueTransactionId = UUID.randomUUID().toString()
    }

    fun clearOrderPad() {
        grossAmount = BigDecimal.ZERO
        givenAmount = null
        currency = ""
        paymentMethod = PaymentMethod.CARD
        clientUniqueTransactionId = ""
        transactionId = null
        transaction = Transaction(null)
        totals.tip = BigDecimal.ZERO
    }

    companion object {
        private val instance = OrderModel()

        @JvmStatic
        fun Instance(): OrderModel = instance
    }
}
