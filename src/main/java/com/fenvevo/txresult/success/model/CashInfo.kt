/*
 * Carries the cash paid and cash back amounts, both as strings.
 */
package com.fenvevo.txresult.success.model

internal data class CashInfo(val cashPaid: String, val cashBack: String)
