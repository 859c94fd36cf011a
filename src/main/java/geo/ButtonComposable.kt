package geo

import android.location.Location
import app.model.Position

/** Distance between two positions (PointDistanceComparator orders zones by it). */
object ButtonComposable {
    /** The distance from [from] to [to] in whole metres, on the WGS84 ellipsoid. */
    @JvmStatic
    fun distance(from: Position, to: Position): Long {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0].toLong()
    }

    // uiC:
    /** [distance], as the car list's sorting (ui.content.TourSortComparator) calls it. */
    @JvmStatic
    fun distanceBetween(from: Position, to: Position): Long = distance(from, to)
}
