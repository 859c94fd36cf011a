package com.fenvevo.merchant.reader.events

/** A Solo on the USB port that the app may use (UsbDiscoveryController). */
class UsbConnectionEvent
