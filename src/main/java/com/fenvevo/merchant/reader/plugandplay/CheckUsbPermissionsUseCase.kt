/*
 * Asks Android for permission to use a USB device and suspends the caller until an answer arrives
 * or 30 seconds pass. invoke stores the device and continuation in fields. It then either answers
 * at once or registers a broadcast receiver and sends a permission request. When the broadcast
 * arrives, the receiver rereads the permission, unregisters itself and resumes the caller. Because
 * this state lives in fields, overlapping calls would overwrite each other's device and
 * continuation.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import javax.inject.Inject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import logging.debug

class CheckUsbPermissionsUseCase @Inject constructor(
    private val context: Context,
    private val soloUsbIdentifier: SoloUsbIdentifier
) : CheckUsbPermissions {

    private lateinit var usbManager: UsbManager

    private lateinit var usbDevice: UsbDevice

    /**
     * Set inside invoke before any request is sent, so the receiver callback can resume the
     * waiting caller.
     */
    private lateinit var continuation: CancellableContinuation<Boolean>

    private val usbReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_USB_PERMISSION == intent.action) {
                handlePermissionResult()
            }
        }
    }

    /**
     * Reads the outcome from UsbManager rather than from intent extras, and unregisters before
     * resuming so the receiver does not stay registered.
     */
    private fun handlePermissionResult() {
        val permissionResult = isPermissionGranted(usbDevice)
        unregister()
        continuation.resume(permissionResult) {}
    }

    private fun isPermissionGranted(usbDevice: UsbDevice): Boolean {
        return usbManager.hasPermission(usbDevice)
    }

    private fun register() {
        context.registerReceiver(usbReceiver, IntentFilter(ACTION_USB_PERMISSION))
    }

    private fun requestForUsbPermissions(device: UsbDevice) {
        register()

        // The explicit package limits the broadcast to this app, and the immutable flag is what
        // newer Android versions require for pending intents.
        val permissionIntent = PendingIntent.getBroadcast(
            context, 0, Intent(ACTION_USB_PERMISSION).setPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE
        )
        usbManager.requestPermission(device, permissionIntent)
    }

    internal fun unregister() {
        context.unregisterReceiver(usbReceiver)
    }

    override suspend fun invoke(device: UsbDevice): Boolean {

        usbDevice = device

        // On timeout the inner coroutine is cancelled, which unregisters the receiver. The null
        // result then becomes false through the elvis operator.
        return withTimeoutOrNull(REQUEST_USB_PERMISSIONS_TIMEOUT_MILLIS) {
            suspendCancellableCoroutine<Boolean> { cont ->
                continuation = cont

                usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager

                when {
                    // With no USB device attached there is nothing to ask, so the answer is false
                    // and no dialog is shown.
                    soloUsbIdentifier.isAnyUsbDeviceConnected().not() -> {
                        continuation.resume(false) { debug("Coroutine cancelled") }
                    }

                    isPermissionGranted(device) -> {
                        continuation.resume(true) { debug("Coroutine cancelled") }
                    }

                    else -> {
                        requestForUsbPermissions(device)
                        // Runs only on timeout or caller cancellation; on a normal result the
                        // receiver has already unregistered itself.
                        continuation.invokeOnCancellation {
                            unregister()
                        }
                    }
                }
            }
        } ?: false
    }

    private companion object {
        const val ACTION_USB_PERMISSION = "com.fenvevo.merchant.USB_PERMISSION"
        const val REQUEST_USB_PERMISSIONS_TIMEOUT_MILLIS = 30_000L
    }
}
