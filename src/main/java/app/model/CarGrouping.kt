package app.model

/** How the car list is grouped (FilterViewModel.sortOrder), in menu order; NONE is the default. */
enum class CarGrouping {
    NONE, BY_ZONE_NUMERIC, BY_ZONE_DISTANCE, BY_OWNER
}
