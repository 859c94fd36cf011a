/*
 * Holds one ClearShoppingBagReason; instances with equal reasons compare equal.
 */
package com.fenvevo.merchant.reader.events

data class ClearShoppingBagEvent(val type: ClearShoppingBagReason)
