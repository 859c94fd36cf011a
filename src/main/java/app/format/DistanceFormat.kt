package app.format

import app.tablet.util.BaseUtils

/** A distance in metres as the tour cards show it: the car cards' format ([BaseUtils.formatDistance]). */
object DistanceFormat {
    fun format(metres: Long): String = BaseUtils.formatDistance(metres)
}
