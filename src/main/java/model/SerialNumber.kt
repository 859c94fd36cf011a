package model

class SerialNumber(
    val serialNumber: String
) {
    // The id is always 1, so only the serial number tells instances apart.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SerialNumber && serialNumber == other.serialNumber
    }

    /**
     * Includes the fixed id 1 so the hash varies only with serialNumber, matching equals.
     */
    override fun hashCode(): Int = 1.hashCode() * 31 + serialNumber.hashCode()

    override fun toString(): String = "SerialNumber(id=1, serialNumber=$serialNumber)"
}
