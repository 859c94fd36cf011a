/*
 * Forwards each event received from a channel to a callback, in a coroutine tied to a lifecycle
 * owner.
 */
package com.fenvevo.txresult.api

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

class TxResultEventListener(
  private val eventChannel: ReceiveChannel<TxResultScreenEvent>,
  private val callback: TxResultEventCallback
) {

  private suspend fun receiveEvents() {
    for (event in eventChannel) {
      callback.onTxResultScreenEvent(event)
    }
  }

  fun waitForEventsUntilLifecycleDestroyed(lifecycleOwner: LifecycleOwner) {
    // lifecycleScope is cancelled on destroy, which ends the receive loop; callbacks run on the
    // main thread.
    lifecycleOwner.lifecycleScope.launch {
      receiveEvents()
    }
  }

  fun interface TxResultEventCallback {
    fun onTxResultScreenEvent(event: TxResultScreenEvent)
  }
}
