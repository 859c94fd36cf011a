/*
 * Reformats an amount field's text while the user types, choosing its behaviour by `mode`. Mode 0
 * reduces the input to digits, scales it into a money amount, caps it at `maxAmount`, and writes
 * the formatted amount back. Mode 1 only toggles the trailing drawable. Any other mode edits a
 * short decimal entry in place: it pads a leading separator, removes extra separators, and inserts
 * one after two digits. The companion helpers serve modes 0 and 2.
 */
package app.amount

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.fenvevo.designlib.circuitui.components.SumUpTextField
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormatSymbols
import java.util.regex.Pattern
import money.DecimalUtils

class AmountTextWatcher(
    private val textField: SumUpTextField,
    private val mode: Int,
) : TextWatcher {
    private fun noopAfterText(editable: Editable) {}

    private fun noopBeforeText(editable: Editable) {}

    private fun noopAmountChange(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun noopTrailingIconChange(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun noopDecimalChange(start: Int, before: Int, count: Int, text: CharSequence) {}

    companion object {
        /**
         * Drops the last character, then divides what is left by 100 at two decimals. If "123"
         * remains, the result is 1.23. Text must be non-empty, or `substring` throws; an
         * unparsable rest counts as zero.
         */
        fun parseAmount(text: String): BigDecimal {
            val withoutSeparator = text.substring(0, text.length - 1)
            val unscaledAmount =
                (DecimalUtils.parseDecimal(withoutSeparator) ?: BigDecimal.ZERO).setScale(
                    10,
                    DecimalUtils.ROUNDING_MODE,
                )
            val scale = BigDecimal(100).setScale(10, DecimalUtils.ROUNDING_MODE)
            // Both operands are set to scale 10 first, so the division keeps enough digits before
            // the final rounding to two places.
            return unscaledAmount.divide(scale, DecimalUtils.ROUNDING_MODE)
                .setScale(2, DecimalUtils.ROUNDING_MODE)
        }

        fun isDecimalSeparator(char: Char) = char == '.' || char == ','
    }

    /**
     * Length of the field's current text; callers use it to put the cursor at the end.
     */
    fun inputLength(): Int {
        return textField.inputField.text.toString().length
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                textField.w.javaClass
            }
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        val textField = textField
        when (mode) {
            0 -> if (!text.isNullOrBlank()) {
                val newText = text.toString()
                // Digits only, so any formatting symbols from the previous write-back are ignored.
                val newTextOnlyDigits = Pattern.compile("[^0-9]").matcher(newText).replaceAll("")
                val parsedText = DecimalUtils.parseDecimal(newTextOnlyDigits)

                val textValue = BigDecimal(textField.t)
                val scaledTextAmount = (parsedText ?: BigDecimal.ZERO).setScale(10, DecimalUtils.ROUNDING_MODE)
                val scaledInitialAmount = textValue.setScale(10, DecimalUtils.ROUNDING_MODE)
                // The digit value is divided by `t`. With digits "1234" and `t` = "100", this
                // gives 12.34.
                val scaleText =
                    scaledTextAmount.divide(
                        scaledInitialAmount,
                        DecimalUtils.ROUNDING_MODE,
                    ).setScale(2, DecimalUtils.ROUNDING_MODE)
                // `&&` binds tighter than `||`. The field clears when zero is allowed and the
                // digits are exactly "00", or when zero is not allowed and the amount is zero.
                if (textField.allowZeroAmount && newTextOnlyDigits == "00" ||
                    !textField.allowZeroAmount && (
                        if (scaleText.signum() == 0) {
                            // Kotlin `==` on BigDecimal uses `equals`, which also compares scale.
                            // Zero is therefore rebuilt at scale 0 to match `BigDecimal.ZERO`. A
                            // nonzero value never matches after stripping its zeros.
                            BigDecimal(
                                BigInteger.ZERO,
                                0,
                            )
                        } else {
                            scaleText.stripTrailingZeros()
                        }
                        ) == BigDecimal.ZERO
                ) {
                    textField.inputField.text.clear()
                    textField.u = null
                } else {
                    // Amount stored by the previous write-back, or zero after a clear.
                    val newScaleText = textField.u ?: BigDecimal.ZERO

                    // A deletion that leaves the amount unchanged drops the last digit instead
                    val textWithoutDecimalSeparator =
                        if (scaleText.compareTo(newScaleText) == 0 && !TextUtils.isEmpty(
                                newTextOnlyDigits,
                            ) && before > count
                        ) {
                            // This divides by 100, not by `t`: digits "123" become 0.12.
                            parseAmount(newTextOnlyDigits)
                        } else {
                            scaleText
                        }

                    // A null maximum counts as zero, so any positive amount then exceeds it.
                    val maxAmount = textField.maxAmount ?: BigDecimal.ZERO

                    textField.u = if (textWithoutDecimalSeparator.compareTo(maxAmount) > 0) {
                        // When over the cap, either the cap itself or the amount without its
                        // newest digit is stored, depending on `v`.
                        if (textField.v) textField.maxAmount else parseAmount(newTextOnlyDigits)
                    } else {
                        textWithoutDecimalSeparator
                    }

                    val formattedAmount = textField.currencyFormatter.format(textField.u)

                    val inputFieldFromRoot = textField.inputField
                    // The listener is detached around `setText` so that writing the formatted text
                    // does not call `onTextChanged` again.
                    inputFieldFromRoot.removeTextChangedListener(this)
                    inputFieldFromRoot.setText(formattedAmount)

                    // Keeps the cursor after the last character so that new digits append.
                    inputFieldFromRoot.setSelection(inputFieldFromRoot.length())
                    inputFieldFromRoot.addTextChangedListener(this)
                }
            }
            1 -> {
                if (text != null) {
                    textField.setTrailingDrawableVisibility(text.isNotEmpty())
                }
            }
            else -> {
                if (text.isNullOrEmpty()) {
                    return
                }

                val firstChar = text.firstOrNull()
                if (firstChar?.let {
                        isDecimalSeparator(it)
                    } == true
                ) {
                    // Example: ".5" becomes "0.5".
                    textField.inputField.setText("0$text")
                    textField.inputField.setSelection(inputLength())
                    return
                }

                val secondChar = text.getOrNull(1)
                if (secondChar?.let {
                        isDecimalSeparator(it)
                    } == true
                ) {
                    textField.c("5")
                } else {
                    textField.c("6")
                }
                // Counts separators seen so far in the loop, which still walks the original `text`
                // after any `setText`.
                var separatorCount = 0

                // Removes any further separator and a separator after the third character
                for ((i, currentChar) in text.withIndex()) {
                    val isDecimalSeparator = isDecimalSeparator(currentChar)
                    if (isDecimalSeparator) {
                        separatorCount++
                    }

                    // In "12.3" the separator at index 2 stays; in "123." the one at index 3 is
                    // removed.
                    if (isDecimalSeparator && (separatorCount > 1 || i > 2)) {
                        val newText = text.toString().removeRange(i, i + 1)
                        textField.inputField.setText(newText)
                        textField.inputField.setSelection(inputLength())
                    }
                }
                // After three digits, the locale's separator goes before the last digit, so "123"
                // becomes "12.3" in a locale using '.'. A ',' separator is also accepted by
                // `isDecimalSeparator`.
                if (text.length == 3 && separatorCount == 0 && !isDecimalSeparator(text.last())) {
                    val stringBuffer = StringBuffer(textField.inputField.text)
                    stringBuffer.insert(
                        textField.inputField.length() - 1,
                        DecimalFormatSymbols.getInstance().decimalSeparator,
                    )

                    textField.inputField.setText(stringBuffer.toString())

                    textField.inputField.setSelection(inputLength())
                }

                // Removes a trailing separator when the text has length 2 or 3 and the change
                // started at that same index.
                if (isDecimalSeparator(text.last()) &&
                    (text.length == 3 && start == 3 || text.length == 2 && start == 2)
                ) {
                    textField.inputField.setText(
                        text.subSequence(0, (text.length - 1).coerceAtLeast(0)),
                    )
                    textField.inputField.setSelection(inputLength())
                }
            }
        }
    }
}
