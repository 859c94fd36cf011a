/*
 * Wakes the card reader and suspends until the event bus reports the result, on the main
 * dispatcher with a ten-second limit. invoke runs doCleanAndWakeUpCardReader, which stores the
 * continuation, registers this object as a subscriber and starts the clean-and-wake call. A ready,
 * already-connected or error event resumes the stored continuation and unregisters. A timeout
 * cancels the wait, which also unregisters.
 */
package com.fenvevo.merchant.reader.controllers.usecase

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent
import com.fenvevo.merchant.reader.cardreader.events.ReaderAlreadyConnectedEvent
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class WakeupCardReaderUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val eventBusWrapper: EventBusWrapper,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) {

    /**
     * Set for each wait and cleared by unSubscribe, so an event arriving after that finds null and
     * resumes nothing.
     */
    private var continuation: CancellableContinuation<Result<Boolean>>? = null

    private suspend fun doCleanAndWakeUpCardReader(): Result<Boolean> =
        suspendCancellableCoroutine { cont ->
            continuation = cont
            eventBusWrapper.run { if (!isRegistered(this@WakeupCardReaderUseCase)) register(this@WakeupCardReaderUseCase) }
            // Registration comes first so that events posted in response reach this subscriber.
            readerCoreManager.cleanAndWakeGarneTecDevice()

            // Cancel waiting flow if error or timeout occurred
            continuation?.invokeOnCancellation {
                unSubscribe()
            }
        }

    private companion object {
        /**
         * Milliseconds, as passed to withTimeoutOrNull.
         */
        const val WAKE_UP_TIMEOUT = 10_000L
    }

    private fun resumeAndUnsubscribe(value: Result<Boolean>) {
        // The lambda unregisters if the coroutine is cancelled before the resumed value is
        // delivered.
        continuation?.resume(value) { unSubscribe() }
        unSubscribe()
    }

    fun unSubscribe() {
        eventBusWrapper.unregister(this@WakeupCardReaderUseCase)
        continuation = null
    }

    /**
     * On timeout withTimeoutOrNull yields null, which the elvis maps to a "Timeout error" failure.
     */
    suspend operator fun invoke(): Result<Boolean> = withContext(coroutinesDispatcherProvider.main) {
        withTimeoutOrNull(WAKE_UP_TIMEOUT) {
            doCleanAndWakeUpCardReader()
        }
    } ?: Result.failure(Exception("Timeout error"))


    /*
     * Event Observers
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderDisconnect(event: CardReaderErrorEvent) {
        resumeAndUnsubscribe(Result.failure(Exception("Card reader connection failed")))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderReady(event: CardReaderReadyEvent) {
        resumeAndUnsubscribe(Result.success(true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReaderAlreadyConnected(event: ReaderAlreadyConnectedEvent) {
        resumeAndUnsubscribe(Result.success(true))
    }
}
