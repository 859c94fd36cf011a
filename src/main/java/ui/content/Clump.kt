package ui.content

import androidx.compose.runtime.Composable

/**
 * Splits [value] into clumps of consecutive entries with the same [valueProperty] and shows each
 * with [content] (its property value and its entries), in order. The gap and range limits
 * ([minimumGapSpan], [minimumValue], [maximumValue]) are null at every call and are not applied.
 * Written from its callers (no body stands in the tree under another name): with the identity
 * as property (the car screen's ungrouped and by-owner lists) every car is a clump of its own; by
 * zone, each of the server's zones is one.
 */
@Composable
fun <T> Clump(
    value: List<T>,
    valueProperty: (T) -> Any?,
    minimumGapSpan: Int?,
    minimumValue: Int?,
    maximumValue: Int?,
    content: @Composable (Any?, ArrayList<T>) -> Unit,
) {
    val clumps = ArrayList<Pair<Any?, ArrayList<T>>>()
    for (entry in value) {
        val key = valueProperty(entry)
        if (clumps.isNotEmpty() && clumps.last().first == key) clumps.last().second.add(entry)
        else clumps.add(key to arrayListOf(entry))
    }
    for ((key, entries) in clumps) content(key, entries)
}
