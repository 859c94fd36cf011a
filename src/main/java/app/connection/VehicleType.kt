package app.connection

/** The car types of an activity: the server's "type" is a bit mask of them. */
object VehicleType {
    /** The set bits of [value], lowest first: 5 gives [1, 4]. */
    @JvmStatic
    fun listFromValue(value: Int): List<Int> = (0 until 32).map { 1 shl it }.filter { value and it != 0 }
}
