/*
 * Turns raw byte responses from a card reader into calls on the device's listeners, with the
 * integer kind fixed at construction deciding how the bytes are read and who is told. Most success
 * paths first call readerThread.onResponseReceived and then forward a ReaderResponse wrapping the
 * bytes to device.listener. Printer transfers (kind 8) instead build a ResultBase for
 * soloPrinterListener. The device-info path (kind 6) stores the parsed info on the device, may set
 * a flag on a Bluetooth transport, and routes its own failures back through onError, so they end
 * in device.handleError.
 */
package app.reader

import app.ble.BleUuids
import app.callback.AbstractByteCallback
import app.cardreader.CardReaderError
import app.util2.ByteUtils
import com.fenvevo.reader.core.Devices.GarneTecReaderDevice
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.garnetec.model.EnterTipResponse
import com.fenvevo.reader.core.garnetec.model.GarneTecDeviceInfo
import com.fenvevo.reader.core.garnetec.model.TransferCommandResponse
import com.fenvevo.reader.core.garnetec.transport.BtSmartGarneTecTransport
import commands.TypeTag
import reader.protocol.ErrorCode
import reader.protocol.ErrorResult
import reader.protocol.MessageException
import reader.protocol.ResultBase
import reader.protocol.StatusCodeMaps
import reader.protocol.SuccessResult

// kind selects which reader command this callback answers.
class GarneTecResponseHandler(
    val device: GarneTecReaderDevice,
    val kind: Int,
) : AbstractByteCallback() {
    /**
     * onError sends kind 8 failures to the printer listener as a result with code 6. Kinds 10 and
     * 11 log first, and every other kind goes straight to device.handleError.
     */
    override fun onError(error: CardReaderError) {
        when (kind) {
            8 -> {
                error.toString()
                val result: ResultBase = ErrorResult(error.name, 6)
                device.soloPrinterListener?.onSoloPrinterResult(result)
            }
            10 -> {
                ByteUtils.logInfo("Error: $error")
                device.handleError(error, null)
            }
            11 -> {
                ByteUtils.logInfo("Exception: $error")
                device.handleError(error, null)
            }
            else -> device.handleError(error, null)
        }
    }

    override fun onResult(bytes: ByteArray) {
        // Kinds 2 and 3 share one path, and any kind not listed, such as 12 or a negative value,
        // reports waiting-for-card.
        when (kind) {
            0 -> {
                device.readerThread?.onResponseReceived()
                device.listener?.onCardStatusResult(device, ReaderResponse(bytes, null))
            }

            1 -> {
                device.readerThread?.onResponseReceived()
                val contextListener = device.listener
                if (contextListener != null) {
                    contextListener.onProcessedMessage(device, listOf(ReaderResponse(bytes, null)))
                }
            }

            2, 3 -> {
                ByteUtils.bytesToHex(bytes)
                device.readerThread?.onResponseReceived()
                device.listener?.onReady(device)
            }

            4 -> {
                ByteUtils.bytesToHex(bytes)
                device.readerThread?.onResponseReceived()
                device.listener?.onDisplayTextPleaseWait(device)
            }
            5 -> {
                ByteUtils.bytesToHex(bytes)
                device.readerThread?.onResponseReceived()
            }
            6 -> {
                ByteUtils.bytesToHex(bytes)
                // Captured before parsing so its g and serviceUuid are available both for the
                // error report and for the transport check below.
                val params = device.h
                device.readerThread?.onResponseReceived()
                var deviceInfo: GarneTecDeviceInfo
                try {
                    deviceInfo = GarneTecDeviceInfo(ReaderResponse(bytes, null))
                    device.i = deviceInfo
                } catch (e: MessageException) {
                    ByteUtils.logInfo("Error parsing PIN+ device info")
                    if (device.cardReaderManager.buildInfo.isInternalBuild) {
                        // On internal builds a parse failure propagates to the caller instead of
                        // being reported, so it surfaces during development.
                        throw e
                    }
                    val reportError = e
                    // The parse exception goes to the reader thread's listener first, then onError
                    // with kind 6 takes the else branch and calls device.handleError with
                    // GENERAL_ERROR.
                    device.readerThread?.g?.onDeviceInfoError(reportError, params.g)
                    onError(CardReaderError.GENERAL_ERROR)
                    return
                }
                deviceInfo.toString()
                // device.i was just replaced by the newly parsed info, so this checks a field of
                // this response, not of an earlier one.
                if (device.i.i == null) {
                    onError(CardReaderError.INVALID_DEVICE_INFO)
                    return
                }
                val requestType = params.serviceUuid
                // The transport flag is set only when the service UUID is a known characteristic,
                // flags e, d and f on the params are all false, and the version from device.a().e
                // is at or above the fixed threshold.
                if (BleUuids.CHARACTERISTIC_UUIDS.contains(requestType) && !params.e && !params.d && !params.f && device.a().e.toInt() >= 16786440) {
                    val adapter = device.garneTecAdapter
                    if (adapter == null) {
                        // Reaching this branch with no adapter stops the handler with an
                        // exception, and the listener is not told that device info arrived.
                        throw IllegalStateException("GarneTecAdapter is null")
                    }
                    val transport = adapter.usbLayer
                    if (transport is BtSmartGarneTecTransport) {
                        transport.w = true
                    }
                }
                // Listeners hear about the device info only after it is stored and the transport
                // is adjusted.
                device.listener?.onDeviceInfoReceived(device)
            }
            7 -> {
                device.readerThread?.onResponseReceived()
                val tipResponse = EnterTipResponse(ReaderResponse(bytes, null))
                device.listener?.onTipResponseReceived(tipResponse)
            }
            8 -> {
                ByteUtils.bytesToHex(bytes)
                device.readerThread?.onResponseReceived()
                val transferResponse = TransferCommandResponse(TypeTag.TERMINATOR, ReaderResponse(bytes, null))
                var commandStatus = transferResponse.commandStatus
                // null stands for no printer status
                var statusCode = transferResponse.soloPrinterStatus
                if (statusCode == null) {
                    statusCode = null
                }
                commandStatus.toString()
                // Only an OK command status is mapped through the printer status. No status gives
                // position -1 and reports "UNKNOWN" with code 3.
                var result: ResultBase = if (commandStatus == ErrorCode.OK) {
                    val pos = 1.let {
                        // The map turns the status ordinal into a position. For example, an
                        // ordinal that maps to 1 gives SuccessResult, one that maps to 2 gives
                        // code 9, and any other position gives code 3.
                        if (statusCode == null) -1 else StatusCodeMaps.statusMap[statusCode.ordinal]
                    }
                    if (pos == 1) {
                        // pos is 1 only when statusCode was non-null, so the non-null assertion
                        // runs on a value.
                        SuccessResult(statusCode!!.name)
                    } else if (pos != 2) {
                        ErrorResult(
                            if (statusCode == null) "UNKNOWN" else statusCode.name,
                            3
                        )
                    } else {
                        ErrorResult(statusCode!!.name, 9)
                    }
                } else {
                    val errorString = commandStatus.name
                    ErrorResult(
                        errorString,
                        if (commandStatus == ErrorCode.GENERIC_ERROR && statusCode?.ordinal == 0) 9 else 4
                    )
                }
                device.soloPrinterListener?.onSoloPrinterResult(result)
            }
            9 -> {
                ByteUtils.bytesToHex(bytes)
                device.readerThread?.onResponseReceived()
                device.listener?.onEnteredProtectedMode(device, ReaderResponse(bytes, null))
            }
            10 -> {
                ByteUtils.bytesToHex(bytes)
                device.readerThread?.onResponseReceived()
                // Bytes 5 and 6 both zero mean success, so the response must be at least seven
                // bytes long.
                if (bytes[5].toInt() == 0 && bytes[6].toInt() == 0) {
                    device.listener?.onPrepareFileLoadResult(device)
                } else {
                    ByteUtils.logInfo("Prepare file load failed: ${ByteUtils.bytesToHex(bytes)}")
                    device.listener?.onError(
                        device,
                        listOf(ReaderResponse(bytes, null)),
                        CardReaderError.GENERAL_ERROR
                    )
                }
            }
            11 -> {
                ByteUtils.bytesToHex(bytes)
                device.readerThread?.onResponseReceived()
                // This uses the same success test as kind 10, but a failure goes to the reader
                // thread's listener rather than to device.listener.
                if (bytes[5].toInt() == 0 && bytes[6].toInt() == 0) {
                    device.listener?.onLoadFileResult(device)
                    return
                }
                ByteUtils.logInfo("Load file failed: ${ByteUtils.bytesToHex(bytes)}")
                if (device.readerThread.k) {
                    ByteUtils.logDebug("this reader thread has finished")
                }
                // The failure reaches the listener only while device.readerThread.k is false. Otherwise it is
                // only logged.
                if (!device.readerThread.k) {
                    val contextListener = device.readerThread.g
                    if (contextListener != null) {
                        contextListener.onError(device, null, CardReaderError.GENERAL_ERROR)
                    }
                }
            }
            else -> {
                ByteUtils.bytesToHex(bytes)
                device.readerThread?.onResponseReceived()
                device.listener?.onWaitingForCardResultGarneTec(device, ReaderResponse(bytes, null))
            }
        }
    }
}
