/*
 * Sends a receipt byte array to a connected SoloPrinter in blocks of at most maxBlockSize bytes,
 * suspending until the printer reports a final result. invoke checks the connection and the device
 * type, then takes a mutex and sets up per-job state that handleSoloPrinting and
 * transmitReceiptData share. Each successful block result triggers the next block through the same
 * listener. The last success, any error or a cancellation resumes the caller, and tearDown then
 * resets the state. A 20-second timeout covers the whole job.
 */
package com.fenvevo.merchant.reader.controllers.usecase

import app.reader.SoloPrinterListener
import app.reader.TransferCommandHandler
import util.bytesToHexOrNull
import util.logDebug
import commands.BeginTripAction
import commands.PrintReceipt
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.util.InputStreamUtil
import com.fenvevo.reader.core.Devices.GarneTecReaderDevice
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import reader.protocol.ErrorResult
import reader.protocol.ResultBase
import reader.protocol.SuccessResult
import java.io.ByteArrayInputStream
import javax.inject.Inject

/**
 * Use case for printing content using SoloPrinter
 * @property readerCoreManager Implementation of reader Core.
 */
class PrintWithSoloPrinterUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val getIsSoloPrinterConnectedUseCase: GetIsSoloPrinterConnectedUseCase
) {
    /**
     * Per-job state is shared by the listener callbacks and the block sender. It is only valid
     * while lock is held and is cleared by tearDown.
     */
    private var cardReader: GarneTecReaderDevice? = null
    private var byteInputStream: ByteArrayInputStream? = null
    private var receiptDataLength = 0
    private var bytesTransmitted = 0

    /**
     * grab byte[] to be printed
     */
    suspend operator fun invoke(receiptData: ByteArray): ResultBase {
        // An error here returns before any shared state is touched.
        val isSoloPrinterConnected = getIsSoloPrinterConnectedUseCase.invoke()
        if (isSoloPrinterConnected is ErrorResult) {
            return ErrorResult(isSoloPrinterConnected.errorCode)
        }

        // A device that is not a GarneTecReaderDevice fails with code 2 before the lock is taken.
        val device = readerCoreManager.device as? GarneTecReaderDevice ?: return cardReaderUnavailable

        // The timeout also counts time spent waiting for the lock. When it expires, the suspended
        // call is cancelled and the null result becomes timeoutError (code 1).
        return withTimeoutOrNull(SOLO_PRINTER_TIMEOUT) {
            // The lock serializes print jobs, because one job's fields would otherwise be
            // overwritten by a concurrent call.
            lock.withLock {
                cardReader = device
                handleSoloPrinting(receiptData)
            }
        } ?: timeoutError
    }

    /**
     * Bridges the callback-based printer API into one suspending result.
     */
    private suspend fun handleSoloPrinting(receiptData: ByteArray): ResultBase =
        suspendCancellableCoroutine { continuation ->
            val listener = object : SoloPrinterListener {
                override fun onSoloPrinterResult(soloPrinterResult: ResultBase) {
                    soloPrinterResult.toString()

                    val result = when (soloPrinterResult) {
                        is SuccessResult ->
                            // if there is more data to be transmitted, go get it
                            if (bytesTransmitted < receiptDataLength) {
                                // A null result keeps the continuation suspended until the next
                                // block's callback.
                                transmitReceiptData(false, this)
                                null
                            } else {
                                soloPrinterResult
                            }

                        is ErrorResult -> soloPrinterResult
                    }

                    if (result != null) {
                        resumeAndRemoveListener(result, continuation)
                    }
                }
            }

            // The stream and the length must be set before the first transmission, because
            // transmitReceiptData reads both.
            byteInputStream = ByteArrayInputStream(receiptData)
            receiptDataLength = receiptData.size

            transmitReceiptData(true, listener)

            // Covers cancellation, for example by the timeout, so the listener and counters are
            // still cleared.
            continuation.invokeOnCancellation {
                resumeAndRemoveListener(cardReaderUnavailable, continuation)
            }
        }

    private fun resumeAndRemoveListener(
        soloPrinterResult: ResultBase,
        continuation: CancellableContinuation<ResultBase>
    ) {
        // If the continuation is already cancelled, the lambda runs tearDown. The call below
        // covers the normal path.
        continuation.resume(soloPrinterResult) {
            tearDown()
        }
        tearDown()
    }

    private fun tearDown() {
        cardReader?.soloPrinterListener = null
        receiptDataLength = 0
        bytesTransmitted = 0
        byteInputStream = null
        cardReader = null
    }

    /**
     * @param isFirstTransmission specifies when it is the first BEGIN TRIP instruction
     * @param m the listener to return the latest result
     */
    private fun transmitReceiptData(
        isFirstTransmission: Boolean,
        m: SoloPrinterListener
    ) {
        val reader = cardReader ?: run {
            logDebug("CardReader device not set! terminating sendReceiptBinary")
            return
        }

        // Example: 7000 bytes with a block size of 3000 are sent as 3000, 3000, then 1000, and
        // only the third block is flagged final.
        var sendSize = maxBlockSize
        if (bytesTransmitted + sendSize > receiptDataLength) {
            // final block size:
            sendSize = receiptDataLength - bytesTransmitted
        }

        // The counter advances before the bytes are read, so the final flag reflects this block.
        // An empty receipt sends a single zero-length block that is both first and final.
        bytesTransmitted += sendSize

        val isFinalTransmission = bytesTransmitted >= receiptDataLength
        val buf = InputStreamUtil.getBytesFromInputStream(byteInputStream, sendSize)
        val size = receiptDataLength
        // Each block carries the total receipt size along with its own bytes and its position
        // flags.
        val beginTrip = PrintReceipt(
            size, buf, isFirstTransmission, isFinalTransmission
        )

        // The listener is reattached before every block is queued, so the result of each block
        // reaches the same continuation.
        reader.soloPrinterListener = m

        reader.addCommand(
            BeginTripAction(
                command = beginTrip,
                executionListener = TransferCommandHandler(
                    command = beginTrip,
                    device = reader,
                ),
            )
        )

        buf.bytesToHexOrNull()
    }

    private companion object {

        const val MAX_BLOCK_SIZE = 3000
        private const val SOLO_PRINTER_TIMEOUT = 20_000L
    }

    // error codes: 2 when no card reader is available, 1 on timeout
    private val cardReaderUnavailable = ErrorResult(2)
    private val timeoutError = ErrorResult(1)

    /**
     * Internal rather than private, so code in the same module can see it.
     */
    internal val lock = Mutex()

    /**
     * maximum block to transmit, defaults to [MAX_BLOCK_SIZE].
     */
    var maxBlockSize = MAX_BLOCK_SIZE
}
