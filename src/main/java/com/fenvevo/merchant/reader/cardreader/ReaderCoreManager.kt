package com.fenvevo.merchant.reader.cardreader

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ble.BleUuids
import app.cardreader.CardReaderErrorCode
import app.cardreader.ReaderConnectionType
import app.reader.GarneTecResponseHandler
import app.reader.ReaderDevice
import app.reader.ReaderListener
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.reader.core.Devices.GarneTecReaderDevice
import com.fenvevo.reader.core.model.ReaderParameters
import com.fenvevo.reader.core.model.ReaderResponse
import commands.Command
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import reader.callbacks.ReaderCallbacks

/**
 * The SDK's hold on the card reader the merchant set up (ReaderPreferencesManager: the cable, or BLE at its
 * address): it connects it as a GarneTecReaderDevice and hears its callbacks, each passed on to the app's
 * ReaderCallbacks, so that the app's reader overlays follow; a card read is handed to the one waiting for it.
 */
class ReaderCoreManager(
    private val context: Context,
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val remoteConfig: RemoteConfig,
    private val cardReaderManager: CardReaderManager,
) : ReaderListener by ReaderCallbacks {
    var device: GarneTecReaderDevice? = null
        private set
    private var ready = CountDownLatch(1)
    @Volatile private var failed = false
    private val cardReads = LinkedBlockingQueue<Result<ReaderResponse>>()

    fun isCardReaderConnected(): Boolean = device?.isConnected == true

    /**
     * Connects the set-up reader unless it is connected, and waits up to [timeoutMillis] until it is ready; a reader
     * that does not answer (an error before it is ready) is let go, so that the next call connects again.
     */
    @Synchronized
    fun connect(timeoutMillis: Long): Boolean {
        if (!isCardReaderConnected()) {
            val type = readerPreferencesManager.connectionType ?: return false
            ready = CountDownLatch(1)
            failed = false
            val parameters = ReaderParameters().apply {
                g = type
                a_3 = readerPreferencesManager.readerAddress
                serviceUuid = BleUuids.LARGE_MTU_PROFILE
            }
            // The link's handlers (BLE's GATT callbacks, the timeouts) run on the main thread's looper.
            device = GarneTecReaderDevice(cardReaderManager, parameters, this).also { Handler(Looper.getMainLooper()).post { it.connect(context, remoteConfig) } }
        }
        return (ready.await(timeoutMillis, TimeUnit.MILLISECONDS) && !failed).also { if (!it) reset() }
    }

    /**
     * Sends a card command (its message body) and waits up to [timeoutMillis] for the card the reader read:
     * the reader's answer, or null when it reported an error or did not answer.
     */
    fun readCard(body: ByteArray, timeoutMillis: Long): ReaderResponse? {
        val reader = device ?: return null
        cardReads.clear()
        reader.sendCommand(Command(0, GarneTecResponseHandler(reader, 0), body))
        return cardReads.poll(timeoutMillis, TimeUnit.MILLISECONDS)?.getOrNull()
    }

    /** Drops the reader's link; the next payment connects again. */
    @Synchronized
    fun reset() {
        device?.disconnect()
        device = null
    }

    override fun onReady(reader: ReaderDevice) {
        ReaderCallbacks.onReady(reader)
        ready.countDown()
    }

    override fun onCardStatusResult(reader: ReaderDevice, rc: ReaderResponse) {
        ReaderCallbacks.onCardStatusResult(reader, rc)
        cardReads.put(Result.success(rc))
    }

    override fun onError(reader: ReaderDevice, responses: List<ReaderResponse>?, errorCode: CardReaderErrorCode) {
        ReaderCallbacks.onError(reader, responses, errorCode)
        cardReads.put(Result.failure(IllegalStateException(errorCode.toString())))
        if (ready.count > 0) {
            failed = true
            ready.countDown()
        }
    }

}
