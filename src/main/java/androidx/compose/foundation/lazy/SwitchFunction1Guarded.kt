/*
 * Wraps an Int and one captured object into a one-argument function object. invoke switches on
 * kind. The first three kinds forward the Int, the object and the argument to helpers, and kind 3
 * places a Placeable shifted left. Every other kind cleans up a typed name, caps its length at the
 * Int and hands the result to a callback.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.test.SemanticsSelector
import androidx.compose.ui.test.SemanticsSelectorKt
import util.isAllowedSymbol

/** Single-argument lambda whose body is chosen by [kind]; [value] and [target] are the captured values. */
class SwitchFunction1Guarded private constructor(
    val kind: Int,
    val value: Int,
    val target: Any?
) : (Any?) -> Any? {
    constructor(value: Int, target: Any?, kind: Int) : this(kind, value, target)
    /**
     * Both overloads fill the same fields and differ only in whether the Int comes first or
     * second.
     */
    constructor(target: Any?, value: Int, kind: Int) : this(kind, value, target)

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> LazyListState.a(this.target as LazyListState, this.value, arg as NestedPrefetchScope)
        1 -> SnapshotStateList.d(this.value, this.target as Collection<*>, arg as List<*>)
        2 -> SemanticsSelectorKt.d(this.value, this.target as SemanticsSelector, arg as Iterable<*>)
        3 -> {
            val placeable = this.target as Placeable
            val offset = this.value
            with(arg as Placeable.PlacementScope) {
                // The x position is the negated Int, so a value of 20 places it 20 pixels to the
                // left, with no vertical shift.
                placeable.place(-offset, 0)
            }
            Unit
        }
        else -> {
            val finalName = this.target as (String) -> Any?
            val rawName = arg as String
            
            // Keeps allowed characters and capitalises a single initial and the letter after ', Mc or Mac
            val sanitizedName = rawName.filter { ch ->
                ch.isAllowedSymbol()
            }.let { guard ->
                var currentTracker = guard
                // Each check below looks only at the last character and the one to three
                // characters before it, so only the final letter can be capitalised; an empty
                // result skips every check and an empty string is passed on.
                if (currentTracker.length == 1) {
                    currentTracker = currentTracker.last().uppercaseChar().toString()
                }
                
                if (currentTracker.length > 1) {
                    val value = currentTracker.substring(currentTracker.length - 2, currentTracker.length - 1)
                    if (value == "'") {
                        currentTracker = currentTracker.substring(0, currentTracker.length - 1) + currentTracker.last().uppercaseChar()
                    }
                }
                
                if (currentTracker.length > 2) {
                    val value = currentTracker.substring(currentTracker.length - 3, currentTracker.length - 1)
                    // The match is case-sensitive: "Mcd" becomes "McD" while "mcd" stays
                    // unchanged.
                    if (value == "Mc") {
                        currentTracker = currentTracker.substring(0, currentTracker.length - 1) + currentTracker.last().uppercaseChar()
                    }
                }
                
                if (currentTracker.length > 3) {
                    val value = currentTracker.substring(currentTracker.length - 4, currentTracker.length - 1)
                    // "Macd" becomes "MacD"; the earlier Mc check does not fire here because the
                    // two characters before the last are "ac".
                    if (value == "Mac") {
                        currentTracker = currentTracker.substring(0, currentTracker.length - 1) + currentTracker.last().uppercaseChar()
                    }
                }
                
                // Truncation runs after capitalisation: with a value of 5, "MacDonald" becomes
                // "MacDo", and a value of 0 yields an empty string.
                if (currentTracker.length > this.value) {
                    currentTracker = currentTracker.substring(0, this.value)
                }
                
                currentTracker
            }
            
            finalName(sanitizedName)
            Unit
        }
    }
}
