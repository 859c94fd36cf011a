package com.fenvevo.merchant.reader.models.extensions

import com.fenvevo.merchant.reader.models.Reader

/** The Air, 3G and Solo have a Bluetooth switch of their own (the PIN+ and Lite models are always on). */
fun Reader.Type.canBluetoothBeTurnedOff(): Boolean = this == Reader.Type.AIR || this == Reader.Type.THREE_G || this == Reader.Type.SOLO

/** A reader whose Bluetooth can be turned off and on again can also have it reset. */
fun Reader.Type.canBluetoothBeReset(): Boolean = canBluetoothBeTurnedOff()
