/*
 * Connects a card reader over a USB cable by suspending a coroutine and letting event-bus
 * callbacks decide how it ends. invoke first makes sure reader payments are enabled and toggles
 * solo USB mode. It then runs up to MAX_CONNECTION_ATTEMPTS attempts, each bounded by
 * CONNECTION_TIMEOUT. Each attempt stores its continuation, registers this object on the bus and
 * asks the setup controller for a cable connection. The subscriber methods then move the attempt
 * forward: a USB connection event starts a scan, a ready reader is asked for device info, and the
 * device info reply resumes with success, while error and USB-failure events resume with failure.
 */
package com.fenvevo.merchant.reader.plugandplay

import app.cardreader.ReaderConnectionType
import app.reader.ReaderDevice
import app.util2.ByteUtils
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.merchant.reader.cardreader.events.CardReaderDeviceInfoEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController
import com.fenvevo.merchant.reader.events.UsbConnectionEvent
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent
import com.fenvevo.reader.core.Devices.GarneTecReaderDevice
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class ConnectUSBCardReaderUseCase @Inject constructor(
    private val cardReaderSetupController: CardReaderSetupController,
    private val toggleSoloUsbModeUseCase: ToggleSoloUsbModeUseCase,
    private val enableCardReaderPaymentOptionUseCase: EnableCardReaderPaymentOptionUseCase,
    private val eventBusWrapper: EventBusWrapper
) {

    /**
     * Shared between the suspended attempt and the subscriber callbacks; it is null outside an
     * active attempt, so a callback arriving after resume or cancellation resumes nothing.
     */
    private var continuation: CancellableContinuation<Result<Boolean>>? = null

    private suspend fun doConnectUSBCardReader(): Result<Boolean> = suspendCancellableCoroutine {
        continuation = it
        // Registration comes before the controller calls below so the subscription is active for
        // any events those calls lead to.
        subscribe()
        cardReaderSetupController.setConnectionMode(ReaderConnectionType.CABLE)
        cardReaderSetupController.forgetSelectedReaderType()
        cardReaderSetupController.onUsbInterfaceSelected()
        // When withTimeoutOrNull cancels this suspension on timeout, this handler removes the
        // subscription so the expired attempt stops receiving events.
        continuation?.invokeOnCancellation {
            unSubscribe()
        }
    }

    /**
     * Every terminal event ends here; because unSubscribe clears continuation, a second terminal
     * event cannot resume the same continuation twice.
     */
    private fun resumeAndUnsubscribe(result: Result<Boolean>) {
        continuation?.resume(result) { exception ->
            exception.message
        }
        unSubscribe()
    }

    private fun sendGetDeviceInfoCommand(cardReader: ReaderDevice) {
        // Success needs a device info reply, which only a GarneTecReaderDevice is asked for here;
        // any other reader fails the attempt.
        if (cardReader is GarneTecReaderDevice) {
            cardReader.requestDeviceInfo()
        } else {
            ByteUtils.logInfo("Card reader is not a GarneTecReaderDevice")
            resumeAndUnsubscribe(Result.failure(Exception("Card reader is not a GarneTecReaderDevice")))
        }
    }

    private fun startDeviceScan() {
        cardReaderSetupController.startDeviceScan(ReaderConnectionType.CABLE, false)
    }

    private fun subscribe() {
        try {
            eventBusWrapper.register(this)
        } catch (e: EventBusException) {
            ByteUtils.logInfo("Failed to register event bus: ${e.message}")
        }
    }

    private fun unSubscribe() {
        try {
            eventBusWrapper.unregister(this)
        } catch (e: EventBusException) {
            ByteUtils.logInfo("Failed to unregister event bus: ${e.message}")
        }
        // Clearing here also covers the cancellation path, so the next attempt never sees a stale
        // continuation.
        continuation = null
    }

    suspend operator fun invoke(): Result<Boolean> {
        // If payments cannot be enabled, no connection attempt is made.
        if (enableCardReaderPaymentOptionUseCase().not()) {
            return Result.failure(Exception("Failed to enable card reader payment option"))
        }

        toggleSoloUsbModeUseCase()

        // Each attempt is bounded by CONNECTION_TIMEOUT; a timeout or failure triggers the next attempt
        repeat(MAX_CONNECTION_ATTEMPTS) {
            // The timeout is in milliseconds: 30_000L gives 30 seconds per attempt, so two
            // attempts wait about 60 seconds at most; null means this attempt timed out.
            val result = withTimeoutOrNull(CONNECTION_TIMEOUT) {
                doConnectUSBCardReader()
            }
            if (result != null && result.isSuccess) {
                return result
            } else {
                // Runs for both a timeout and a failure result, so the bus registration and
                // continuation are gone before the next attempt or the final failure.
                unSubscribe()
                return@repeat
            }
        }

        // Reached only when every attempt timed out or failed; the reason for each failure is not
        // passed on.
        return Result.failure(Exception("Exceeded max connection attempts"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderError(event: CardReaderErrorEvent) {
        resumeAndUnsubscribe(Result.failure(Exception("Card reader error")))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderReady(event: CardReaderReadyEvent) {
        sendGetDeviceInfoCommand(event.device)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceInfoReceived(event: CardReaderDeviceInfoEvent) {
        resumeAndUnsubscribe(Result.success(true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUSBConnectionEvent(event: UsbConnectionEvent) {
        // A USB connection only starts a cable scan without pairing; success still waits for a
        // ready reader and its device info reply.
        startDeviceScan()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUSBConnectionFailedEvent(event: UsbConnectionFailedEvent) {
        resumeAndUnsubscribe(Result.failure(Exception("Solo USB connection failed")))
    }

    private companion object {
        const val CONNECTION_TIMEOUT = 30_000L
        const val MAX_CONNECTION_ATTEMPTS = 2
    }
}
