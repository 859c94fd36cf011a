package app.connection

/**
 * What a car on the activity screen is doing (CarActivity.mode); [value] is the server's "mode".
 * The activity card names STREETHIRE, WAITING and ASSIGNED (its TourStatus); their server values
 * are taken to be the declaration order.
 */
enum class TaxiMode {
    STREETHIRE, WAITING, ASSIGNED;

    val value: Int get() = ordinal

    // uiC: as the activity card (model.TourStatus) reads it
    /** The status text of the activity card (the constant's name; the app's own words are not known). */
    val label: String get() = name

    /** The server's value, as [value]. */
    val code: Int get() = value
}
