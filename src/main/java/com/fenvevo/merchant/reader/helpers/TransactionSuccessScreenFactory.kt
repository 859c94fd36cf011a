/*
 * Builds the transaction success screen from the current order held in OrderModel. create gathers
 * the transaction code, the id and any receipt URLs from an optional server-driven Screen. It adds
 * a total of gross amount plus tip and at most one kind of extra detail, cash or tip. It then
 * hands the result to TxResultApi, which produces the fragment.
 */
package com.fenvevo.merchant.reader.helpers

import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.models.PaymentMethod
import com.fenvevo.merchant.reader.serverdriven.model.Screen
import com.fenvevo.txresult.api.TransactionResultFragment
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.model.AdditionalTransactionDetails
import com.fenvevo.txresult.api.model.CashAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TipAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TransactionMetaData
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import logging.Logger
import java.math.BigDecimal
import javax.inject.Inject

class TransactionSuccessScreenFactory @Inject constructor(
    private val txResultApi: TxResultApi
) {

    /**
     * This is a getter, not a stored field: each access calls OrderModel.Instance() again, so
     * every helper reads the order as it stands when create runs.
     */
    private val orderModel get() = OrderModel.Instance()

    private fun createCashAdditionalTransactionDetails(): CashAdditionalTransactionDetails {
        val grossAmount = orderModel.grossAmount
        // With no given amount, the cash paid falls back to the gross amount, so change comes out
        // as zero; for example, gross 8.50 and given 10.00 give a cashBack of 1.50.
        val givenAmount = orderModel.givenAmount ?: run {
            Logger.logDebug("No given amount, assuming gross amount as cash paid")
            grossAmount
        }
        val changeAmount = (givenAmount - grossAmount)
        return CashAdditionalTransactionDetails(
            cashPaid = givenAmount,
            cashBack = changeAmount
        )
    }

    private fun createTipAdditionalTransactionDetails(): TipAdditionalTransactionDetails {
        val tipAmount = orderModel.totals.tipAmount()
        return TipAdditionalTransactionDetails(tipAmount = tipAmount)
    }

    private fun calculateTotalAmount(): BigDecimal {
        val grossAmount = orderModel.grossAmount
        val tipAmount = orderModel.totals.tipAmount()
        return grossAmount + tipAmount
    }

    private fun createAdditionalTransactionDetails(): AdditionalTransactionDetails? {
        // Branch order matters: a cash payment always yields cash details, even when a tip is set,
        // and only non-cash orders with a tip get tip details, otherwise null.
        return when {
            orderModel.paymentMethod == PaymentMethod.CASH -> createCashAdditionalTransactionDetails()
            // compareTo ignores scale, so a tip of 0.00 counts as zero, whereas equals would treat
            // 0.00 and 0 as different.
            orderModel.totals.tipAmount().compareTo(BigDecimal.ZERO) != 0 -> createTipAdditionalTransactionDetails()
            else -> null
        }
    }

    private fun createReceiptUrlMap(screenData: Screen?): Map<String, String> {
        val mapFromScreenData =
            screenData?.getSuppInfo("receipt_urls", Map::class.java) ?: return emptyMap()
        return mapFromScreenData
            .mapKeys { (key, _) -> key.toString() }
            .mapValues { (_, value) -> value.toString() }
    }

    fun create(screenData: Screen? = null): TransactionResultFragment {
        val txMetaData = TransactionMetaData(
            transactionCode = orderModel.transaction.txCode,
            transactionId = orderModel.transactionId,
            transactionReceiptUrls = createReceiptUrlMap(screenData)
        )
        val successData = TransactionSuccessScreenData(
            transactionMetaData = txMetaData,
            totalAmount = calculateTotalAmount(),
            currency = orderModel.currency,
            additionalTransactionDetails = createAdditionalTransactionDetails()
        )
        return txResultApi.createTransactionSuccessScreen(successData)
    }
}
