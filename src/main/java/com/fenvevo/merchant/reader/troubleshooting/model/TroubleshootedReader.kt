/*
 * Serializable identity of the reader under troubleshooting: its type plus an optional serial
 * number, with equality on both fields and a display suffix for the serial.
 */
package com.fenvevo.merchant.reader.troubleshooting.model

import com.fenvevo.merchant.reader.models.Reader
import java.io.Serializable

class TroubleshootedReader(
    val readerType: Reader.Type,
    private val serialNumber: String? = null
) : Serializable {

    /**
     * Yields " #" plus the serial, for example " #123", or an empty string when there is none, so
     * it can be appended directly to a name.
     */
    val formattedSerialNumber: String
        get() = serialNumber?.let { " #$it" } ?: ""

    fun hasSerialNumber(): Boolean = serialNumber != null

    fun hasDedicatedTroubleshooting(): Boolean {
        // This when has no else branch, so adding a Reader.Type fails compilation here until the
        // new type is classified.
        return when (readerType) {
            Reader.Type.AIR -> true
            Reader.Type.THREE_G -> true
            Reader.Type.SOLO -> true
            Reader.Type.SOLO_UL -> true

            Reader.Type.AIR_LITE -> false
            Reader.Type.PIN_PLUS -> false
            Reader.Type.PIN_PLUS_LITE -> false
            Reader.Type.PIN_PLUS_CLESS -> false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TroubleshootedReader

        if (readerType != other.readerType) return false
        if (serialNumber != other.serialNumber) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * readerType.hashCode() + (serialNumber?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "TroubleshootedReader(readerType=$readerType, serialNumber=$serialNumber)"
    }
}
