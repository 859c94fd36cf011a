package app.ble

import java.util.UUID

/**
 * GATT service UUIDs of the card-reader models the BLE transport tells apart, and the per-model
 * checks built on them. The service UUID a reader offers (ReaderParameters.serviceUuid, or the
 * profile found in discovery) picks the model.
 */
object BleUuids {
    /** First-generation reader: legacy timing, bonds before notifications, reports sleep. */
    @JvmField
    val PRIMARY_READER_UUID: UUID = UUID.fromString("23091872-628a-4971-b27c-227499c84e93")

    /** Second-generation reader: bonds before notifications, reports sleep. */
    @JvmField
    val SECONDARY_READER_UUID: UUID = UUID.fromString("705b2898-1c5c-4741-a9d0-8466d5250862")

    /** Readers that wake slowly: 6 s wake-up timeout and the long init timeout. */
    @JvmField
    val LONG_TIMEOUT_PROFILE: UUID = UUID.fromString("fb8e1889-7da5-4f2e-bc37-5629aea65fb1")

    @JvmField
    val LONG_TIMEOUT_PROFILE_ALT: UUID = UUID.fromString("70c9475b-dcb0-489b-beeb-637247a62025")

    /** Solo reader: asks for a 247-byte MTU when the phone has LE 2M PHY. */
    @JvmField
    val LARGE_MTU_PROFILE: UUID = UUID.fromString("3ba18be5-3e67-4d0f-bcdd-c021d70642f9")

    /** The service whose receive timeout is capped at 5 s (unless remote config lifts the cap). */
    @JvmField
    val CAPPED_SERVICE_UUID: UUID = LARGE_MTU_PROFILE

    /** Services whose transport switches mode once device info shows firmware 0x01002408 or later. */
    @JvmField
    val CHARACTERISTIC_UUIDS: Collection<UUID> = setOf(LARGE_MTU_PROFILE)

    /** The first-generation reader, which gets 5 s to wake while it reports state 0x33. */
    @JvmStatic
    fun isLegacyReader(serviceUuid: UUID?): Boolean = PRIMARY_READER_UUID == serviceUuid

    /** Readers that must be bonded before notifications are enabled. */
    @JvmStatic
    fun requiresBonding(serviceUuid: UUID?): Boolean =
        PRIMARY_READER_UUID == serviceUuid || SECONDARY_READER_UUID == serviceUuid

    /** Readers that get the 20 s init timeout instead of 5 s. */
    @JvmStatic
    fun needsLongInit(serviceUuid: UUID?): Boolean =
        LONG_TIMEOUT_PROFILE == serviceUuid || LONG_TIMEOUT_PROFILE_ALT == serviceUuid
}
