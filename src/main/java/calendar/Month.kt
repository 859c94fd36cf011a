package calendar

/** A month of the date picker's calendar: [id] is its number (1 = January, as LocalDateTime.monthValue), [label] its Danish name. */
enum class Month(val id: Int, val label: String) {
    JANUARY(1, "Januar"),
    FEBRUARY(2, "Februar"),
    MARCH(3, "Marts"),
    APRIL(4, "April"),
    MAY(5, "Maj"),
    JUNE(6, "Juni"),
    JULY(7, "Juli"),
    AUGUST(8, "August"),
    SEPTEMBER(9, "September"),
    OCTOBER(10, "Oktober"),
    NOVEMBER(11, "November"),
    DECEMBER(12, "December")
}
