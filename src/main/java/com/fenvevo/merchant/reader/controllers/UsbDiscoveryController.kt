/*
 * Finds the USB device attached to the phone, decides whether it is an eligible Solo, and reports
 * the outcome on the event bus. A missing device or a non-Solo device gets a failure event at
 * once; otherwise a permission check runs asynchronously. The device field is refreshed from
 * ReaderOSUtils on construction, on every discover call and on every isPermissionGranted call, and
 * the permission check reads that field.
 */
package com.fenvevo.merchant.reader.controllers

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.merchant.reader.events.UsbConnectionEvent
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissions
import com.fenvevo.merchant.reader.util.ReaderOSUtils

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import logging.logDebug

internal open class UsbDiscoveryController @Inject constructor(
    private val context: Context,
    private val usbManager: UsbManager,
    private val eventBusWrapper: EventBusWrapper,
    private val readerOsUtils: ReaderOSUtils,
    private val soloUsbIdentifier: SoloUsbIdentifier,
    private val checkUsbPermissionsUseCase: CheckUsbPermissions,
    dispatcherProvider: CoroutinesDispatcherProvider,
) {

    var device: UsbDevice? = readerOsUtils.retrieveConnectedUsbDevice(context)
    /**
     * SupervisorJob keeps the scope usable after one launched permission check fails, and the
     * checks run on the IO dispatcher.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)

    private fun handleUsbPermission() {
        // Copies the field into a local so the coroutine keeps this device even if the field is
        // reassigned later; with no device, nothing is posted.
        val device = this.device ?: return
        coroutineScope.launch {
            val permissionGranted = checkUsbPermissionsUseCase(device = device)
            if (permissionGranted) {
                eventBusWrapper.postEvent(UsbConnectionEvent())
            } else {
                val event = UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.PERMISSION_DENIED)
                eventBusWrapper.postEvent(event)
            }
        }
    }

    fun discover() {
        // Refreshed first so that handleUsbPermission checks the device that is attached now.
        device = readerOsUtils.retrieveConnectedUsbDevice(context)
        if (!soloUsbIdentifier.isAnyUsbDeviceConnected()) {
            val event = UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.NO_USB_DEVICE)
            eventBusWrapper.postEvent(event)
        } else if (!soloUsbIdentifier.isEligibleToConnect()) {
            logDebug("UsbDevice plugged in is not Solo")
            val event = UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.NO_SOLO_USB_DEVICE)
            eventBusWrapper.postEvent(event)
        } else {
            handleUsbPermission()
        }
    }

    fun isPermissionGranted(): Boolean {
        if (!soloUsbIdentifier.isAnyUsbDeviceConnected()) return false
        // also stores the freshly retrieved device in the field before the permission query.
        return usbManager.hasPermission(readerOsUtils.retrieveConnectedUsbDevice(context).also { this.device = it })
    }
}
