package calendar

/** A column of the date picker's calendar, Monday first as in ISO weeks, with its short Danish name. */
enum class Weekday(val label: String) {
    MONDAY("Ma"),
    TUESDAY("Ti"),
    WEDNESDAY("On"),
    THURSDAY("To"),
    FRIDAY("Fr"),
    SATURDAY("Lø"),
    SUNDAY("Sø")
}
