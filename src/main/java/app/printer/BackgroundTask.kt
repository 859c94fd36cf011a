/*
 * Connects a Bluetooth receipt printer over RFCOMM, resolves a server's host name to all its
 * addresses, and handles a detached USB cable. connectPrinter reports progress through the
 * printer's shared connectionState and statusText values, and leaves its socket and outputStream
 * set only after a successful connect.
 */
package app.printer

import app.network.ServerConnection
import app.util2.ByteUtils
import com.fenvevo.reader.core.garnetec.transport.UsbCableTransport
import java.io.IOException
import java.net.InetAddress

/**
 * When rp.device is null, nothing happens and the state keeps its previous value.
 */
fun connectPrinter(rp: ReceiptPrinter) {
    val s = rp.connectionState
    val statusText = rp.statusText
    val device = rp.device
    if (device != null) {
        s.value = ConnectionState.CONNECTING
        try {
            statusText.value = "A"
            rp.socket = device.createRfcommSocketToServiceRecord(rp.uuid)
            statusText.value = "B"
            // Discovery is cancelled before connect() because ongoing Bluetooth discovery slows
            // connection attempts.
            rp.bluetoothAdapter?.cancelDiscovery()
            statusText.value = "C"
            rp.socket?.connect()
            statusText.value = "D"
            rp.outputStream = rp.socket?.outputStream
            statusText.value = "E"
            s.value = ConnectionState.CONNECTED
            statusText.value = "H"
        } catch (e: IOException) {
            e.printStackTrace()
            // Any IOException closes and then clears the stream and socket, ignoring close errors,
            // so no half-open link remains.
            s.value = ConnectionState.ERROR
            try {
                rp.outputStream?.close()
                rp.socket?.close()
            } catch (_: IOException) {}
            rp.outputStream = null
            rp.socket = null
        }
    }
}

fun resolveServerAddresses(server: ServerConnection): List<InetAddress> {
    // getAllByName throws UnknownHostException when the name cannot be resolved.
    return  InetAddress.getAllByName(server.serverAddress).toList()
}

fun detachCable(transport: UsbCableTransport) {
    ByteUtils.logInfo("onCableDetached()")
    transport.f()
    transport.b.onTransportDisconnected()
}
