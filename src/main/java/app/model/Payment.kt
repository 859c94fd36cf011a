/*
 * Records a payment's type, amount, receipt flag, optional transaction code and JSON details.
 */
package app.model

import org.json.JSONObject

/**
 * Each instance built without details gets its own new empty JSONObject.
 */
data class Payment(val type: PaymentType2, val amount: Long, val printReceipt: Boolean = false, val transactionCode: String? = null, val transactionDetails: JSONObject = JSONObject()) {
	override fun toString(): String {
		return "Payment(" +
			   "type=$type, amount=$amount, printReceipt=$printReceipt, transactionCode=$transactionCode, transactionDetails=$transactionDetails)"
	}
}
