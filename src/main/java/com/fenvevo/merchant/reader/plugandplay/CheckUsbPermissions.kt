/*
 * Declares a suspending check of whether a USB device may be used.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.hardware.usb.UsbDevice

interface CheckUsbPermissions {

    suspend operator fun invoke(device: UsbDevice): Boolean
}
