package app.format

import java.util.Locale

/** A distance in metres as the tour cards show it: whole metres below a kilometre, else kilometres with one decimal. */
object DistanceFormat {
    fun format(metres: Long): String =
        if (metres < 1000L) "$metres m" else String.format(Locale.getDefault(), "%.1f km", metres / 1000.0)
}
