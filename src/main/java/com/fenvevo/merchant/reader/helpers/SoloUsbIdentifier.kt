/*
 * Checks whether a Solo reader is attached over USB and can be connected. The checks run in order:
 * a local feature toggle must be on, the UsbManager must list some device, and a listed device
 * must match the Solo vendor and product IDs and expose an interface of the Solo class. The class
 * and two of its checks are open, so they can be overridden.
 */
package com.fenvevo.merchant.reader.helpers

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.fenvevo.base.common.featureflag.FeatureUtils
import java.util.Objects
import javax.inject.Inject

open class SoloUsbIdentifier @Inject constructor(
    val context: Context,
    val manager: UsbManager,
    val featureUtils: FeatureUtils,
) {
    open fun isEligibleToConnect(): Boolean {
        if (!featureUtils.isFeatureEnabled("Solo over USB")) {
            return false
        }

        if (!isAnyUsbDeviceConnected()) {
            return false
        }

        return isSoloUsbInterfaceFound()
    }

    fun isSoloVendorAndProductId(device: UsbDevice): Boolean {
        return device.productId == SOLO_PRODUCT_ID && device.vendorId == SOLO_VENDOR_ID
    }

    private fun isSoloUsbInterfaceFound(): Boolean {
        // Only the first device whose IDs match is inspected; the search stops there.
        val soloDevice = manager.deviceList.values.find { device ->
            isSoloVendorAndProductId(device)
        } ?: return false

        (0 until soloDevice.interfaceCount).forEach { index ->
            Objects.toString(soloDevice.getInterface(index))
            // The inline forEach lets this return exit isSoloUsbInterfaceFound at once on the
            // first matching interface.
            if (isSoloInterface(soloDevice, index)) return true
        }

        return false
    }

    fun isSoloInterface(device: UsbDevice, interfaceIndex: Int): Boolean {
        return device.getInterface(interfaceIndex).interfaceClass == SOLO_USB_INTERFACE_CLASS
    }

    open fun isAnyUsbDeviceConnected(): Boolean {
        return manager.deviceList.isNotEmpty()
    }

    companion object {
        const val SOLO_VENDOR_ID = 13403
        const val SOLO_PRODUCT_ID = 2
        /**
         * 255 is the USB vendor-specific interface class.
         */
        const val SOLO_USB_INTERFACE_CLASS = 255
    }
}
