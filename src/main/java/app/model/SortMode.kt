package app.model

/**
 * Sort order of the car list (FilterViewModel.searchMode). TourSortComparator switches on the ordinal:
 * 1 sorts by the stored distance, 2 by the distance to the own position, anything else by number.
 */
enum class SortMode {
    BY_NUMBER, BY_QUEUE, BY_DISTANCE
}
