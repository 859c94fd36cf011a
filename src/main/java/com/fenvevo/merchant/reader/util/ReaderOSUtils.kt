package com.fenvevo.merchant.reader.util

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier

class ReaderOSUtils {
    /** The Solo on the tablet's USB port, else the first device there; null with none. */
    fun retrieveConnectedUsbDevice(context: Context): UsbDevice? {
        val devices = (context.getSystemService(Context.USB_SERVICE) as UsbManager).deviceList.values
        return devices.firstOrNull { it.vendorId == SoloUsbIdentifier.SOLO_VENDOR_ID && it.productId == SoloUsbIdentifier.SOLO_PRODUCT_ID } ?: devices.firstOrNull()
    }
}
