package app.overlay

/** A Bluetooth device offered in the settings list: its name and address. */
data class DeviceEntry(val name: String, val address: String)
