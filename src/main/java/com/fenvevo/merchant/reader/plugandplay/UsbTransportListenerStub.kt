/*
 * Adapts transport events to an optional UsbTransportCallback: ready and message-sent are
 * forwarded, both error kinds become onError, and disconnect, sleep and init-timeout events are
 * ignored.
 */
package com.fenvevo.merchant.reader.plugandplay

import app.ble.transport.TransportListener
import app.util2.ByteUtils

class UsbTransportListenerStub : TransportListener {

  /**
   * While null, every forwarded event is dropped, so events raised before a callback is set are
   * lost.
   */
  var callback: UsbTransportCallback? = null

  fun onTransportError() {
    callback?.onError()
  }

  override fun onFatalTransportError() {
    callback?.onError()
  }

  override fun onTransportReady() {
    callback?.onTransportReady()
  }

  override fun onTransportDisconnected() {
    // No-op
  }

  override fun onReaderSleeping(isSleeping: Boolean) {
    // No-op
  }

  override fun installInitTimeout() {
    // No-op
  }

  override fun cancelInitTimeout() {
    // No-op
  }

  override fun onReceive(responseData: ByteArray?) {
    ByteUtils.bytesToHexOrNull(responseData)
  }

  override fun onMessageSent() {
    callback?.onMessageSent()
  }

  interface UsbTransportCallback {
    fun onError()
    fun onTransportReady()
    fun onMessageSent()
  }
}
