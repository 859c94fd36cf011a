/*
 * Reports whether a Solo printer is reachable through the card reader. invoke checks the saved
 * reader type and Bluetooth setup, wakes the reader if it is not connected or not ready, and then
 * queries the device under a timeout. It returns either the device's answer or one of three fixed
 * error results. Two mutexes serialise the waking and querying steps across concurrent callers.
 */
package com.fenvevo.merchant.reader.controllers.usecase

import app.cardreader.ReaderConnectionType
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.reader.core.Devices.GarneTecReaderDevice
import commands.TagCommand
import commands.TypeTag
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import reader.protocol.ErrorResult
import reader.protocol.ResultBase
import app.reader.GarneTecResponseHandler
import app.reader.SoloPrinterListener
import app.util2.ByteUtils

/**
 * Checks if the reader is set up correctly for Solo printer and whether the printer is connected
 */
class GetIsSoloPrinterConnectedUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val cardReaderHelper: CardReaderHelper,
    private val bluetoothHelper: BluetoothHelper,
    private val wakeupCardReaderUseCase: WakeupCardReaderUseCase,
) {
    private companion object {
        /**
         * Timeout in milliseconds for withTimeoutOrNull in invoke; it also covers any time spent
         * waiting for connectionCheckLock.
         */
        private const val SOLO_PRINTER_TIMEOUT = 20000L
    }

    private val incompatibleCardReaderSetup = ErrorResult(8)
    private val cardReaderUnavailable = ErrorResult(2)
    private val timeoutError = ErrorResult(1)

    /**
     * Only one caller runs the wake-up at a time; a waiting caller still runs its own wake-up
     * afterwards.
     */
    private val lockForWaking = Mutex()
    internal val connectionCheckLock = Mutex()

    /**
     * True only for a saved SOLO reader with Bluetooth on and a BLUETOOTH_SMART connection mode.
     */
    private fun isSoloOverBluetooth() = readerPreferencesManager.getSavedReaderType() != null &&
        readerPreferencesManager.getSavedReaderType() == Reader.Type.SOLO &&
        bluetoothHelper.isBluetoothEnabled() &&
        cardReaderHelper.getConnectionMode() == ReaderConnectionType.BLUETOOTH_SMART

    /**
     * The listener is set before the command is sent, so an immediate reply is not missed; invoke
     * holds connectionCheckLock so that concurrent calls cannot replace each other's listener.
     */
    internal suspend fun isSoloPrinterConnected(device: GarneTecReaderDevice): ResultBase =
        suspendCancellableCoroutine { cont ->
            device.soloPrinterListener = object : SoloPrinterListener {
                override fun onSoloPrinterResult(soloPrinterResult: ResultBase) {
                    // A continuation can resume only once, so later results are dropped rather
                    // than resumed a second time.
                    if (cont.isCompleted) {
                        ByteUtils.logDebug("isSoloPrinterConnected() continuation already completed ... ignoring second result")
                        return
                    }

                    // The lambda clears the listener only if the coroutine is cancelled while this
                    // resume is dispatched.
                    cont.resume(soloPrinterResult) { device.soloPrinterListener = null }
                }
            }
            device.sendCommand(
                TagCommand(
                    TypeTag.TERMINATOR,
                    GarneTecResponseHandler(device, 8),
                ),
            )
            // Cancellation, including the timeout in invoke, detaches the listener.
            cont.invokeOnCancellation { device.soloPrinterListener = null }
        }

    suspend operator fun invoke(): ResultBase {
        if (!isSoloOverBluetooth()) {
            return incompatibleCardReaderSetup
        }

        // A reader that is not connected or not ready is woken up before it is queried
        if (!readerCoreManager.isCardReaderConnected() ||
            readerCoreManager.getDevice()?.ready != true
        ) {
            // The early return inside try still passes through finally, so the lock is released.
            lockForWaking.lock()
            try {
                wakeupCardReaderUseCase().onFailure {
                    Objects.toString(it)
                    return cardReaderUnavailable
                }
            } finally {
                lockForWaking.unlock()
            }
        }

        // A device that is missing or not a GarneTecReaderDevice yields cardReaderUnavailable.
        return (readerCoreManager.getDevice() as? GarneTecReaderDevice)?.let { device ->
            withTimeoutOrNull(SOLO_PRINTER_TIMEOUT) {
                // Waiting for another caller's check counts toward the 20000 ms timeout.
                connectionCheckLock.lock()
                try {
                    isSoloPrinterConnected(device)
                } finally {
                    connectionCheckLock.unlock()
                }
            }.apply {
                Objects.toString(this)
            } ?: timeoutError
        } ?: cardReaderUnavailable
    }
}
