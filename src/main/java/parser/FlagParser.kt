/*
 * Reads one sign character at the given index and reports it to the setter as a boolean. It
 * returns the next index on success, or the unchanged index when the input is already exhausted.
 * Any other character yields a ParseFailure.
 */
package parser

/**
 * Reads a sign: '-' sets the flag, '+' clears it, anything else is a parse failure.
 */
class FlagParser(private val setter:(ParseTarget?,Boolean)->Unit, private val whatThisExpects:String) : ParserOperation {
    override fun parse(target: ParseTarget?, input: String, index: Int): Any {
        val length = input.length
        // At the end of input nothing is consumed and the setter is not called.
        return if (index >= length) {
            index
        } else {
            var state = index
            when (input[index]) {
                '-' -> {
                    setter(target, true)
                    ++state
                }

                '+' -> {
                    setter(target, false)
                    ++state
                }

                else -> {
                    // state still equals index here, so the failure points at the offending
                    // character.
                    val failureMessage = FlagsParser(this, input[state])
                    ParseFailure(state, failureMessage)
                }
            }
        }
    }

    override fun toString(): String {
        return whatThisExpects
    }

}
