package com.fenvevo.base.common.util

/**
 * Masks characters in a string, except for the part shown at the beginning and
 * end of the string. For example with 'x' as the mask char:
 *
 * "1234567879".mask(4, 4, 'x') -> "1234xx7879"
 *
 * "1234567879".mask(1, 1, 'x') -> "1xxxxxxxx9"
 */
fun String.mask(
    showFirst: Int,
    showLast: Int,
    maskChar: Char,
): String {
    return when {
        // Negative counts, or counts that together exceed the length, return the string unmasked
        // rather than throwing.
        showFirst < 0 ||
            showLast < 0 ||
            showFirst > length ||
            showLast > length ||
            showFirst + showLast > length
        -> this
        else -> buildString {
            // "abcdef".mask(2, 1, '*') keeps "ab", masks three chars and keeps "f", giving
            // "ab***f".
            append(this@mask, 0, showFirst)
            (showFirst until this@mask.length - showLast).forEach { _ ->
                append(maskChar)
            }
            append(this@mask, this@mask.length - showLast, this@mask.length)
        }
    }
}
