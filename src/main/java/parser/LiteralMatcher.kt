/*
 * Checks an input slice, either against a fixed string or as a decimal number. The constructor
 * sets kind, which selects the mode, and value, which holds the string or the ValueParser. match
 * returns null on success and a FormField describing the problem otherwise.
 */
package parser

import mismatch.LiteralMismatch
import digits.RangeError
import result.Parsed
import numbers.ParseContext
import setters.ValueParser

/**
 * Matches either a predefined string, or a run of 1 to 9 digits whose value is handed to a setter.
 */
internal class LiteralMatcher:ComposeButton{
    private val kind: Int
    private val value: Any

    constructor(value: String) : super(value.length,"the predefined string ${value}") {
        this.kind = 0
        this.value = value
    }

    /**
     * A null length is passed, so the matched slice has no fixed length.
     */
    constructor(setter: ValueParser, name: String) : super(null, name) {
        this.kind = 1
        this.value = setter
    }

    override fun match(storage: Any?, start: Int, end: Int, input: String): FormField? {
        when (this.kind) {
            0 -> {
                if (input.subSequence(start, end).toString() != this.value) {
                    return LiteralMismatch(this.value as String)
                }
                return null
            }
            else -> {
                val _len = end - start
                if (_len < 1) {
                    return RangeError(1, 7)
                }
                // The limit of nine digits keeps the result within Int: 999,999,999 is below
                // 2,147,483,647.
                if (_len > 9) {
                    return RangeError(9, 8)
                }
                var value = 0
                for (point in start until end) {
                    // The digits accumulate left to right; for "042" the steps are 0, 4, 42.
                    value = value * 10 + (input[point] - '0')
                }
                // The digit count travels with the value, so "042" and "42" reach trySet with
                // lengths 3 and 2.
                val parsed = (this.value as ValueParser).trySet(storage, ParseContext(value, _len))
                // A non-null result from trySet is wrapped in Parsed and returned instead of null.
                if (parsed != null) {
                    return Parsed(parsed)
                }
                return null
            }
        }
    }

}
