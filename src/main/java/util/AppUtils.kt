/*
 * Gathers unrelated helpers: syncing a card's rounded drawable with its padding settings, a binary
 * search over a newline-separated rule table, HTTP protocol list encoding, conversion of hex and
 * strings to bytes, deletion around the cursor widened to marker spans, and parsing of numbered
 * function class names. Only updateCardPadding is an instance method; the rest are companion
 * statics that share no state. encodeProtocols builds on toProtocolStrings, and findMatchingRule
 * needs its table sorted in the same unsigned byte order it compares by.
 */
package util

import android.text.Editable
import android.text.Selection
import bytes.ByteSequence
import bytes.FilePath
import bytes.WriteBuffer
import card.CardFrame
import card.RoundedDrawable
import card.ShadowPadding
import encoding.DialogActions
import functions.FunctionKind
import functions.FunctionKindArity
import app.holder.TaggedHolder
import input.PaymentMethodsRecomposer
import name.QualifiedName
import net.HttpProtocol
import span.MarkerSpan
import app.tablet.ComposableHost
import tablet.HostException
import text.StringUtils3
import text.TextCharsets
import java.io.EOFException
import java.nio.charset.StandardCharsets

class AppUtils : ComposableHost {
    override fun throwUnchecked(error: HostException) = throw error

    fun isAllowed(sequence: CharSequence): Boolean = false

    /**
     * Copies the card's padding and its two flags onto the drawable, recomputing bounds and
     * invalidating only when one of the three differs, then sets the holder's insets from the
     * drawable's current values.
     */
    fun updateCardPadding(holder: TaggedHolder, padding: Float) {
        val drawable = holder.first as RoundedDrawable
        val card = holder.second as CardFrame
        val useCompatPadding = card.getUseCompatPadding()
        val preventCornerOverlap = card.getPreventCornerOverlap()
        if (padding != drawable.padding || drawable.insetForPadding != useCompatPadding || drawable.insetForRadius != preventCornerOverlap) {
            drawable.padding = padding
            drawable.insetForPadding = useCompatPadding
            drawable.insetForRadius = preventCornerOverlap
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // Without compat padding every inset is zero and the shadow sizing below is skipped.
        if (!card.getUseCompatPadding()) {
            holder.setBoundsWithInsets(0, 0, 0, 0)
            return
        }
        val current = holder.first as RoundedDrawable
        val currentPadding = current.padding
        val radius = current.radius
        // Math.ceil rounds a fractional padding up, so 3.2 gives 4; the horizontal value is passed
        // in the first and third positions and the vertical one in the second and fourth.
        val horizontal = Math.ceil(ShadowPadding.horizontalPadding(currentPadding, radius, card.getPreventCornerOverlap()).toDouble()).toInt()
        val vertical = Math.ceil(ShadowPadding.verticalPadding(currentPadding, radius, card.getPreventCornerOverlap()).toDouble()).toInt()
        holder.setBoundsWithInsets(horizontal, vertical, horizontal, vertical)
    }


    companion object{
        /**
         * Binary-searches rules, lines that each end in '\n', for a line equal to labels from
         * labelIndex on joined by dots, and returns that line or null; low and high are byte
         * offsets, not line numbers. Example: labels b and c from index 0 in a\nb.c\nd\n: midpoint
         * 4 lands in the line starting at 2, all three bytes match with nothing left on either
         * side, so b.c is returned.
         */
        @JvmStatic
        fun findMatchingRule(rules: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            var low = 0
            var high = rules.size

            while (low < high) {
                // Move back to the start of the line that holds the midpoint.
                var mid = (low + high) / 2
                // Stops at -1 when the midpoint lies in the first line, which then starts at
                // offset 0.
                while (mid > -1 && rules[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val lineStart = mid + 1
                var end = 1
                // end starts at 1, so a line's first byte is never taken as its end; the scan
                // needs a '\n' after every line, the last included, to stop inside the array.
                while (rules[lineStart + end] != '\n'.code.toByte()) {
                    end++
                }
                val lineEnd = lineStart + end
                val ruleLength = lineEnd - lineStart

                // Compare the labels, joined by dots, with the rule on this line.
                var currentLabel = labelIndex
                var expectDot = false
                var labelByte = 0
                var ruleByte = 0
                var compareResult: Int
                while (true) {
                    val labelChar: Int
                    if (expectDot) {
                        labelChar = '.'.code
                        expectDot = false
                    } else {
                        // Masking with 0xff compares bytes as unsigned values from 0 to 255.
                        labelChar = labels[currentLabel][labelByte].toInt() and 0xff
                    }
                    val ruleChar = rules[lineStart + ruleByte].toInt() and 0xff
                    compareResult = labelChar - ruleChar
                    if (compareResult != 0) {
                        break
                    }
                    ruleByte++
                    labelByte++
                    if (ruleByte == ruleLength) {
                        // The rule is used up with every byte equal so far; the remaining-length
                        // check below decides between a match and a direction.
                        break
                    }
                    if (labels[currentLabel].size != labelByte) {
                        continue
                    }
                    // The last label is used up as well, so the remaining lengths again settle the
                    // outcome.
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    // labelByte becomes -1 so that, once the next pass has compared the dot, the
                    // shared increment brings it to 0 at the start of the new label.
                    currentLabel++
                    labelByte = -1
                    expectDot = true
                }

                // The labels sort after this line, so the search resumes at the first byte of the
                // next line.
                if (compareResult > 0) {
                    low = lineEnd + 1
                    continue
                }
                if (compareResult == 0) {
                    // Equal prefixes: matching counts of bytes left mean an exact match, more
                    // label bytes mean searching later lines, and more rule bytes fall through to
                    // searching earlier ones.
                    val ruleBytesLeft = ruleLength - ruleByte
                    var labelBytesLeft = labels[currentLabel].size - labelByte
                    for (index in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[index].size
                    }
                    if (labelBytesLeft == ruleBytesLeft) {
                        return String(rules, lineStart, ruleLength, StandardCharsets.UTF_8)
                    }
                    if (labelBytesLeft > ruleBytesLeft) {
                        low = lineEnd + 1
                        continue
                    }
                }
                // mid is the newline before this line, or -1 for the first line, so this line and
                // all after it are excluded.
                high = mid
            }

            return null

        }

        @JvmStatic
        fun isNotClassFile(file: FilePath): Boolean =
            !StringUtils3.endsWith(file.fileName(), ".class", true)

        /**
         * HTTP_1_0 is dropped and the rest keep their order.
         */
        @JvmStatic
        fun toProtocolStrings(protocols: List<HttpProtocol>): ArrayList<String> =
            protocols.filterNot { it == HttpProtocol.HTTP_1_0 }.mapTo(ArrayList()) { it.protocolName }

        /**
         * Each name is written as one byte holding its length in chars followed by its UTF-8
         * bytes, so a name of 8 chars adds 9 bytes; the whole buffer is then read out as one
         * array.
         */
        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<HttpProtocol>): ByteArray {
            val buffer = WriteBuffer()
            toProtocolStrings(protocols).forEach {
                buffer.writeByte(it.length)
                buffer.writeUtf8(it)
            }
            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun decodeHex(s: String): ByteSequence {
            // Odd lengths are rejected because each output byte takes two characters.
            require(s.length % 2 == 0) { "Unexpected hex string: ".plus(s) }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // The first character of a pair supplies the high four bits: digit values 4 and 15
                // combine to 4 * 16 + 15 = 79.
                val d1 = DialogActions.decodeHexDigit(s[i * 2]) shl 4
                val d2 = DialogActions.decodeHexDigit(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteSequence(result)
        }

        @JvmStatic
        fun encodeUtf8(value: String): ByteSequence {
            // The result keeps both the encoded bytes and the source string, the latter in its
            // utf8 field.
            val result = ByteSequence(value.toByteArray(TextCharsets.charset))
            result.utf8 = value
            return result
        }


        @JvmStatic
        fun deleteWithSpans(
            connection: PaymentMethodsRecomposer,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Null text or a negative count deletes nothing and returns false.
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled; a missing or non-empty selection returns false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            var start: Int
            var end: Int
            if (inCodePoints) {
                // Walk back by code points; an unpaired surrogate makes the range invalid.
                start = -1
                var remaining = maxOf(beforeLength, 0)
                val textLength = editable.length
                // A cursor beyond the text leaves start at -1, which makes the method return false
                // below.
                if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                    var position = selectionStart
                    var waitingForHigh = false
                    while (true) {
                        // Example: in a, a surrogate pair, b with the cursor at 3 and beforeLength
                        // 1, index 2 is a low surrogate, index 1 its high partner counts one code
                        // point, and start becomes 1, so the whole pair goes.
                        if (remaining == 0) {
                            start = position
                            break
                        }
                        position--
                        if (position < 0) {
                            // Reaching the text start halfway through a pair leaves start invalid;
                            // otherwise deletion starts at 0 when fewer code points exist than
                            // were asked for.
                            start = if (waitingForHigh) -1 else 0
                            break
                        }
                        val char = editable[position]
                        if (waitingForHigh) {
                            // A low surrogate not preceded by a high one aborts the walk with
                            // start still -1.
                            if (!char.isHighSurrogate()) {
                                break
                            }
                            remaining--
                            waitingForHigh = false
                        } else if (!char.isSurrogate()) {
                            remaining--
                        } else if (char.isHighSurrogate()) {
                            break
                        } else {
                            waitingForHigh = true
                        }
                    }
                }

                // Walk forward by code points in the same way.
                end = -1
                remaining = maxOf(afterLength, 0)
                val length = editable.length
                if (selectionEnd >= 0 && length >= selectionEnd && remaining >= 0) {
                    var position = selectionEnd
                    var waitingForLow = false
                    while (true) {
                        if (remaining == 0) {
                            end = position
                            break
                        }
                        // At the text end the walk stops at length, unless it is halfway through a
                        // pair, which leaves end at -1.
                        if (position >= length) {
                            if (!waitingForLow) {
                                end = length
                            }
                            break
                        }
                        val char = editable[position]
                        if (waitingForLow) {
                            if (!char.isLowSurrogate()) {
                                break
                            }
                            remaining--
                            position++
                            waitingForLow = false
                        } else if (!char.isSurrogate()) {
                            remaining--
                            position++
                        } else if (char.isLowSurrogate()) {
                            // A low surrogate with no high one before it aborts the walk with end
                            // still -1.
                            break
                        } else {
                            // The high surrogate is stepped over, and its code point is counted
                            // only once the matching low one follows.
                            position++
                            waitingForLow = true
                        }
                    }
                }
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // Plain char counts are clamped to the text: cursor 5 with beforeLength 10 gives
                // start 0.
                start = maxOf(selectionStart - beforeLength, 0)
                end = minOf(selectionEnd + afterLength, editable.length)
            }

            // Only a range that touches at least one MarkerSpan is deleted, widened to cover each
            // such span whole; with no spans nothing is deleted and false is returned.
            val spans = editable.getSpans(start, end, MarkerSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    start = minOf(spanStart, start)
                    end = maxOf(spanEnd, end)
                }
                // Clamping keeps the widened range inside the current text.
                val deleteStart = maxOf(start, 0)
                val deleteEnd = minOf(end, editable.length)
                // The deletion runs inside a single batch edit on the connection.
                connection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                connection.endBatchEdit()
                return true
            }

            return false
        }

        /**
         * True only when the java.vm.name property is exactly Dalvik.
         */
        @JvmStatic
        fun isDalvikVm(): Boolean = "Dalvik" == System.getProperty("java.vm.name")


        /**
         * Takes the first kind, in values() order, whose package matches and whose prefix starts
         * the name; the remainder must be one or more ASCII digits read as a decimal number, so a
         * prefix followed by 12 gives arity 12, and an empty or non-digit remainder gives null.
         */
        @JvmStatic
        fun parseFunctionClass(className: String, packageFqName: QualifiedName): FunctionKindArity? {
            val matchedPrefix = FunctionKind.values().find {
                it.packageName == packageFqName && StringUtils3.startsWith(className, it.classNamePrefix, false)
            } ?: return null
            val numberPart = className.substring(startIndex = matchedPrefix.classNamePrefix.length)
            if (numberPart.isEmpty()) return null
            var arity = 0
            for (char in numberPart) {
                val digit = char - '0'
                if (digit < 0 || digit >= 10) return null
                arity = arity * 10 + digit
            }
            return FunctionKindArity(matchedPrefix, arity)
        }
    }


}
