/*
 * Allows an edit only if the resulting field text is a signed number with limited digits before
 * and after a dot or comma. It checks this by matching the whole post-edit text against one
 * pattern.
 */
package com.fenvevo.base.common.util.view

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

class DecimalDigitsInputFilter(
    decimalPlaces: Int,
    fractionalPlaces: Int
) :
    InputFilter {
    private val separators = "[\\.\\,]"
    private val decimals = "(-?\\d{1,$decimalPlaces})"
    private val fractional = "(\\d{1,$fractionalPlaces})"

    /**
     * The lone-minus and trailing-separator alternatives let partial input such as "-" or "12," be
     * typed; with 3 and 2 places, "-123.45" passes and "1234" fails.
     */
    private val pattern: Pattern =
        Pattern.compile("(-)|($decimals$separators$fractional)|($decimals$separators)|($decimals)")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val removedStart = dest.toString().substring(0, dstart)
        val added = source.subSequence(start, end)
        val removedEnd = dest.toString().substring(dend)
        val assembledString = "$removedStart$added$removedEnd"

        val matcher: Matcher = pattern.matcher(assembledString)
        // Returns null if the new text is matching the pattern.
        return if (matcher.matches()) null else ""
    }
}
