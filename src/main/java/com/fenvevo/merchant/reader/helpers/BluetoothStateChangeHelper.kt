package com.fenvevo.merchant.reader.helpers

/** The SDK's one watcher of the adapter's state changes (the screens that follow them register their own receivers). */
class BluetoothStateChangeHelper
