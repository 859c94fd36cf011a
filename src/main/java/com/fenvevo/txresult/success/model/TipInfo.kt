/*
 * Wraps a single tip amount, held as a string.
 */
package com.fenvevo.txresult.success.model

internal data class TipInfo(val tipAmount: String)
