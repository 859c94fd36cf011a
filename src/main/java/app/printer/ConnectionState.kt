package app.printer

/** State of the Bluetooth link to the receipt printer. */
enum class ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    ERROR
}
