package geo

import android.location.Location
import app.model.Position

/** Distance between two positions (PointDistanceComparator orders zones by it). */
object ButtonComposable {
    /** The distance from [from] to [to] to the nearest metre, on the WGS84 ellipsoid (the meter adds one per fix, so none is cut short). */
    @JvmStatic
    fun distance(from: Position, to: Position): Long {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return Math.round(result[0].toDouble())
    }

    // uiC:
    /** [distance], as the car list's sorting (ui.content.TourSortComparator) calls it. */
    @JvmStatic
    fun distanceBetween(from: Position, to: Position): Long = distance(from, to)
}
