/*
 * Builds the failed and success result screens as TransactionResultFragment instances and relays
 * screen events from senders to listeners through one shared channel, with each listener kept
 * active until its lifecycle owner is destroyed.
 */
package com.fenvevo.txresult.api

import androidx.lifecycle.LifecycleOwner
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import com.fenvevo.txresult.failed.TransactionFailedFragment
import com.fenvevo.txresult.success.TransactionSuccessFragment
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * A public API for the transaction result module.
 *
 * Use [createTransactionFailedScreen] and [createTransactionSuccessScreen] methods to get instances of corresponding
 * screens.
 */
@Singleton
class TxResultApi @Inject constructor() {

  /**
   * This channel has no buffer, so each send waits for a receiver, and with several listeners
   * registered each event reaches only one of them.
   */
  private val eventChannel: Channel<TxResultScreenEvent> = Channel()
  val receiveEventChannel: ReceiveChannel<TxResultScreenEvent> = eventChannel

  /**
   * Suspends while no listener is collecting.
   */
  suspend fun sendEvent(event: TxResultScreenEvent) {
    eventChannel.send(event)
  }

  fun registerEventCallback(lifecycleOwner: LifecycleOwner, callback: TxResultEventListener.TxResultEventCallback) {
    TxResultEventListener(receiveEventChannel, callback)
      .waitForEventsUntilLifecycleDestroyed(lifecycleOwner)
  }

  fun createTransactionFailedScreen(): TransactionResultFragment = TransactionFailedFragment()

  fun createTransactionSuccessScreen(transactionSuccessScreenData: TransactionSuccessScreenData): TransactionResultFragment =
    TransactionSuccessFragment.newInstance(transactionSuccessScreenData)
}
