// Stand-in for the card-payment SDK's UsbCableTransport (a card reader on the USB cable), which is
// not part of this source tree. Only the members the tree calls: open on construction, send, close,
// and the reader Transport that ReaderSession sends its frames through.
package com.fenvevo.reader.core.garnetec.transport

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import app.ble.transport.Transport
import app.ble.transport.TransportListener
import app.util2.ByteUtils
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Opens the attached Solo's (by its vendor and product ids) vendor-class (255) interface with its bulk OUT ([g]) and
 * IN ([h]) endpoints, reports ready to [b] after 500 ms, then hands everything read on IN to [b].
 */
class UsbCableTransport(@JvmField val a: Context, @JvmField val b: TransportListener) : Transport {
    /** Set while the interface is claimed and the read loop runs. */
    @JvmField @Volatile var d: Boolean = false
    @JvmField var e: UsbDeviceConnection? = null
    @JvmField var f: UsbInterface? = null
    @JvmField var g: UsbEndpoint? = null
    @JvmField var h: UsbEndpoint? = null
    @JvmField val i: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /** The last message sent, which resendCommand sends again. */
    private var last: ByteArray? = null

    init {
        i.launch { open() }
    }

    private suspend fun open() {
        val manager = a.getSystemService(Context.USB_SERVICE) as UsbManager
        val device = manager.deviceList.values.firstOrNull { it.vendorId == SoloUsbIdentifier.SOLO_VENDOR_ID && it.productId == SoloUsbIdentifier.SOLO_PRODUCT_ID }
        if (device == null) {
            fail("No Solo on the USB port")
            return
        }
        for (n in 0 until device.interfaceCount) {
            val usbInterface = device.getInterface(n)
            if (usbInterface.interfaceClass == UsbConstants.USB_CLASS_VENDOR_SPEC && usbInterface.endpointCount >= 2) {
                val ep0 = usbInterface.getEndpoint(0)
                val ep1 = usbInterface.getEndpoint(1)
                if (ep0.direction == UsbConstants.USB_DIR_IN) {
                    g = ep1
                    h = ep0
                } else {
                    g = ep0
                    h = ep1
                }
                f = usbInterface
            }
        }
        val usbInterface = f
        val connection = usbInterface?.let { manager.openDevice(device) }
        e = connection
        if (usbInterface == null || connection == null || !connection.claimInterface(usbInterface, true)) {
            fail("Failed to claim USB interface")
            return
        }
        delay(500)
        d = true
        b.onTransportReady()
        val buffer = ByteArray(4096)
        while (d) {
            val count = connection.bulkTransfer(h, buffer, buffer.size, 1000)
            if (count > 0) {
                b.onReceive(buffer.copyOf(count))
            }
        }
    }

    private fun fail(message: String) {
        ByteUtils.log(message)
        ByteUtils.log("onCommunicationFailed()")
        f()
        b.onFatalTransportError()
    }

    /** Writes [message] to the OUT endpoint; the listener hears onMessageSent, or the link fails. */
    fun sendMessage(message: ByteArray) {
        i.launch {
            val connection = e
            val sent = if (d && connection != null) connection.bulkTransfer(g, message, message.size, 1000) else -1
            if (sent == message.size) {
                b.onMessageSent()
            } else {
                fail("USB write failed")
            }
        }
    }

    override fun send(payload: ByteArray) {
        last = payload
        sendMessage(payload)
    }

    override fun resendCommand() {
        last?.let { sendMessage(it) }
    }

    /** The cable has no radio: the link is ready while its interface is claimed. */
    override fun isBluetoothReady(): Boolean = d

    override fun disconnect() = f()

    override fun close() = f()

    /** Closes the link: ends the read loop, releases the interface and closes the connection. */
    fun f() {
        d = false
        e?.let { connection ->
            f?.let { connection.releaseInterface(it) }
            connection.close()
        }
        e = null
        i.cancel()
    }
}
