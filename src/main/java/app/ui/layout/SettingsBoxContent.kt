package app.ui.layout

class SettingsBoxContent(val items: List<String>, val mode: Int) : (CharSequence, Int) -> Pair<Int, Int>? {

    // Try to match one of the given strings in text, starting at startIndex.
    // Returns: the index of the match and the length of the matching string
    //          or null, if there is no match.
    override operator fun invoke(text: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // With one string, indexOf is used; ignoreCase false keeps it case-sensitive like the
        // regionMatches below.
        val result = if (items.size == 1) {
            val lookFor = items.single()

            // Simple search for just one string to find:
            val index = text.indexOf(lookFor, startIndex, false)
            if (index >= 0) Pair(index, lookFor) else null
        } else {

            // Advanced search through multiple strings - we want to
            // walk through the text, and figure for every substring
            // whether it matches any of the strings in the list.

            val from = startIndex.coerceAtLeast(0)
            val to = text.length
            var match: Pair<Int, String>? = null
            // The earliest index wins, and at one index the first string in items wins, not the
            // longest: ["a", "ab"] on "xab" gives (1, 1). An empty items list never matches.
            for (index in from..to) {

                // Find a string that matches the substring starting at this index:
                val offset = items.firstOrNull {
                    (it.regionMatches(0, text, index, it.length, false))
                }
                if (offset != null) {
                    match = Pair(index, offset)
                    break
                }
            }

            match
        }
        // Return the index of the match and the length of the matching string:

        return result?.let { sv ->

            Pair(sv.first, sv.second.length) }

    }
}
