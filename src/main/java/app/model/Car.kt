package app.model

/**
 * A car of the car list (FilterViewModel.zones, keyed by number): live readings and the car's status word.
 *
 * The constructor order is the one FilterViewModel.saveSelection builds it with. The status word is the
 * one AppUtils.decodeDriverState reads (bit 0 on duty, bits 2-3 sub-state, 0x20 soon, 0x180/0x300 ride bits).
 * Screens read some fields under other names; those are the getters below, each the same value as the
 * field it names (zone and soon are shown with a "Z" prefix wherever they are read).
 */
data class Car(
    @JvmField val number: Int,
    @JvmField val name: String = "",
    @JvmField val shortName: String = "",
    @JvmField val online: Boolean = false,
    @JvmField val speed: Float = 0f,
    @JvmField val zone: Int = 0,
    @JvmField val since: Long = 0L,
    @JvmField val soon: Int = 0,
    @JvmField val position: Position = Position(),
    @JvmField val battery: Int = 0,
    @JvmField val network: Int = 0,
    @JvmField val status: Int = 0,
    @JvmField val hasDriverState: Boolean = false,
    @JvmField val driverNumber: Int = 0,
) {
    /** The key of the longest-free order ("Længst ledige", TourSortComparator): the start of the stay, as [since]. */
    @JvmField val distance: Long = since

    /** The car number. */
    val id: Int get() = number

    /** Same as [online]. */
    val active: Boolean get() = online

    /** The status word, as [status]. */
    val flags: Int get() = status
    val statusCode: Int get() = status
    val accessState: Int get() = status

    /** Same as [hasDriverState]: [status] holds a reported state. */
    val hasAccessState: Boolean get() = hasDriverState

    /** Start of the stay in the current zone, as [since]. */
    val startTime: Long get() = since

    /** The current zone, as [zone]. */
    val lastSeen: Int get() = zone
    val dailyRate: Int get() = zone

    /** The zone the car is soon free in, as [soon]. */
    val subZone: Int get() = soon
    val lastSeenNote: Int get() = soon
    val rentalPrice: Int get() = soon
    val etaMinutes: Int get() = soon
}
