package com.fenvevo.merchant.reader.events

/** No reader to use on the USB port, and why. */
class UsbConnectionFailedEvent(val reason: Reason) {
    enum class Reason { NO_USB_DEVICE, NO_SOLO_USB_DEVICE, PERMISSION_DENIED }
}
