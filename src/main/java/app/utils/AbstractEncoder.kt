package app.utils

/** Checks on the car's settings. */
object AbstractEncoder {
    /** Whether [carNumber] (the CarNumber setting) is a car number: 0, the default, means none is set yet. */
    @JvmStatic
    fun checkVehicleFlag(carNumber: Int): Boolean = carNumber > 0
}
