/*
 * Formats a BigDecimal amount with its currency code into a string by delegating to
 * LocalMoneyFormatUtils; the operator lets callers invoke it like a function.
 */
package com.fenvevo.txresult.usecase

import com.fenvevo.base.common.util.LocalMoneyFormatUtils
import java.math.BigDecimal
import javax.inject.Inject

internal class ConvertAmountToAmountStringUseCase @Inject constructor() {
    operator fun invoke(amount: BigDecimal, currency: String): String {
        return LocalMoneyFormatUtils.formatAmount(amount, currency)
    }
}
