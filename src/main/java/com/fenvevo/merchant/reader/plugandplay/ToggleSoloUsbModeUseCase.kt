/*
 * Sends a locale-tagged toggle command over a USB cable transport and suspends until the send
 * succeeds or fails. invoke registers a callback on a listener stub and then creates the transport
 * with that stub. When the stub reports the transport ready, the callback sends the command bytes.
 * A sent or error event resumes the caller with true or false and clears the stub's callback, and
 * cancellation clears it as well.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.content.Context
import com.fenvevo.reader.core.garnetec.transport.UsbCableTransport
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import util.bytesToHex
import util.logDebug

class ToggleSoloUsbModeUseCase @Inject constructor(
    @ApplicationContext
    private val context: Context,
) {
    /**
     * Rebuilt from the current default locale on each read; for example, English in the United
     * States gives "TOGGLE_USB:lang=en-US", encoded as UTF-8.
     */
    val toggleUSbCommand: ByteArray
        get() {
            val locale = Locale.getDefault()
            // "UK" is not an ISO-3166 country code, so it is sent as "GB"
            val country = if (locale.country == "UK") "GB" else locale.country
            val command = "$TOGGLE_USB_COMMAND:lang=${locale.language}-$country"
            val bytes = command.toByteArray()
            bytes.bytesToHex()
            return bytes
        }

    suspend operator fun invoke(): Boolean = suspendCancellableCoroutine {
        val listenerStub = UsbTransportListenerStub()
        var usbCableTransport: UsbCableTransport? = null
        val listener = object : UsbTransportListenerStub.UsbTransportCallback {
            val onCancelLogMsg = "Failed to resume with result because coroutine was cancelled"
            override fun onTransportReady() {
                // If the ready event arrives before the constructor below returns, the variable is
                // still null and nothing is sent.
                usbCableTransport?.also {
                    it.sendMessage(toggleUSbCommand)
                }
            }

            override fun onMessageSent() {
                // The onCancellation handler only logs, for the case where the coroutine was
                // cancelled before this result could be delivered.
                it.resume(true, onCancellation = {
                    logDebug(onCancelLogMsg)
                })
                removeCallback()
            }

            override fun onError() {
                it.resume(false, onCancellation = {
                    logDebug(onCancelLogMsg)
                })
                removeCallback()
            }

            fun removeCallback() {
                listenerStub.setCallback(null)
            }
        }
        // The callback is registered before the transport is constructed so that events raised by
        // the new transport already reach this listener.
        listenerStub.setCallback(listener)
        usbCableTransport = UsbCableTransport(context, listenerStub)

        it.invokeOnCancellation {
            listener.removeCallback()
        }
    }

    companion object {
        private const val TOGGLE_USB_COMMAND = "TOGGLE_USB"
    }
}
