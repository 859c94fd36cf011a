package app.model

/**
 * Time heading of a printed tour, picked by the flag bits of the tour status ([flag] 0 never matches).
 * Only NOW, the fallback, is named in the app.
 */
enum class TimeOption(val flag: Int, val label: String) {
    NOW(0, "Nu")
}
