package app.reader

import app.ble.BleUuids
import app.callback.AbstractByteCallback
import app.cardreader.CardReaderError
import app.enumnames.StatusNames
import app.enumutil.StatusCodeHelper
import app.util2.ByteUtils
import com.fenvevo.reader.core.Devices.GarneTecReaderDevice
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.garnetec.model.EnterTipResponse
import com.fenvevo.reader.core.garnetec.model.GarneTecDeviceInfo
import com.fenvevo.reader.core.garnetec.model.TransferCommandResponse
import com.fenvevo.reader.core.garnetec.transport.BtSmartGarneTecTransport
import commands.PrinterCommands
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
     * 11 log first, and every other kind goes straight to device.e.
     */
    override fun onError(error: CardReaderError) {
        when (kind) {
            8 -> {
                error.toString()
                val result: ResultBase = ErrorResult(error.name, 6)
                device.m?.onSoloPrinterResult(result)
            }
            10 -> {
                ByteUtils.logInfo("Error: $error")
                device.e(error, null)
            }
            11 -> {
                ByteUtils.logInfo("Exception: $error")
                device.e(error, null)
            }
            else -> device.e(error, null)
        }
    }

    /**
     * Each kind expects the response to its own command. Any kind outside 0 to 11 is treated as a
     * waiting-for-card result.
     */
    override fun onResult(bytes: ByteArray) {
        when (kind) {
            0 -> {
                device.f.a()
                device.a?.onCardStatusResult(device, ReaderResponse(bytes, null))
            }

            1 -> {
                device.f.a()
                val contextListener = device.a
                if (contextListener != null) {
                    contextListener.onProcessedMessage(device, listOf(ReaderResponse(bytes, null)))
                }
            }

            2, 3 -> {
                ByteUtils.bytesToHex(bytes)
                device.f.a()
                device.a.onReady(device)
            }

            4 -> {
                ByteUtils.bytesToHex(bytes)
                device.f.a()
                device.a?.onDisplayTextPleaseWait(device)
            }
            5 -> {
                ByteUtils.bytesToHex(bytes)
                device.f.a()
            }
            6 -> {
                ByteUtils.bytesToHex(bytes)
                val params = device.h
                device.f.a()
                var deviceInfo: GarneTecDeviceInfo
                // A parse failure rethrows in internal builds. Otherwise it is reported, routed
                // through onError as GENERAL_ERROR, and returns before onDeviceInfoReceived.
                try {
                    deviceInfo = GarneTecDeviceInfo(ReaderResponse(bytes, null))
                    device.i = deviceInfo
                } catch (e: MessageException) {
                    ByteUtils.logInfo("Error parsing PIN+ device info")
                    if (device.k.d.isInternalBuild()) {
                        throw e
                    }
                    val reportError = e
                    device.f.g.onDeviceInfoError(reportError, params.g)
                    onError(CardReaderError.GENERAL_ERROR)
                    return
                }
                deviceInfo.toString()
                // Parsed info whose checked field is null is rejected with INVALID_DEVICE_INFO, so
                // no device-info callback fires.
                if (device.i.i == null) {
                    onError(CardReaderError.INVALID_DEVICE_INFO)
                    return
                }
                val requestType = params.h
                // The transport flag is set only for a request type in CHARACTERISTIC_UUIDS, with
                // params e, d and f all false and the reported value at least 16786440.
                if (BleUuids.CHARACTERISTIC_UUIDS.contains(requestType) && !params.e && !params.d && !params.f && device.a().e.toInt() >= 16786440) {
                    val adapter = device.g
                    // A null adapter here throws instead of skipping the transport change.
                    if (adapter == null) {
                        throw IllegalStateException("GarneTecAdapter is null")
                    }
                    val transport = adapter.c.e
                    // Other transport types are left untouched.
                    if (transport is BtSmartGarneTecTransport) {
                        transport.w = true
                    }
                }
                device.a?.onDeviceInfoReceived(device)
            }
            7 -> {
                device.f.a()
                val tipResponse = EnterTipResponse(ReaderResponse(bytes, null))
                device.a?.onTipResponseReceived(tipResponse)
            }
            8 -> {
                ByteUtils.bytesToHex(bytes)
                device.f.a()
                val transferResponse = TransferCommandResponse(PrinterCommands.TERMINATOR, ReaderResponse(bytes, null))
                var commandStatus = transferResponse.b
                // 0 stands for no printer status
                var statusCode = transferResponse.c
                if (statusCode == 0) {
                    statusCode = 0
                }
                commandStatus.toString()
                // Only an OK command status is mapped through the printer status. Status 0 gives
                // position -1 and reports "UNKNOWN" with code 3.
                var result: ResultBase = if (commandStatus == ErrorCode.OK) {
                    val pos = 1.let {
                        if (statusCode == 0) -1 else StatusCodeMaps.commandOrdinals[StatusCodeHelper.ordinal(statusCode)]
                    }
                    // Position 1 is success, position 2 is an error with code 9, and any other
                    // position is an error with code 3.
                    if (pos == 1) {
                        SuccessResult(StatusNames.soloPrinterStatusName(statusCode))
                    } else if (pos != 2) {
                        ErrorResult(
                            if (statusCode == 0) "UNKNOWN" else StatusNames.soloPrinterStatusName(statusCode),
                            3
                        )
                    } else {
                        ErrorResult(StatusNames.soloPrinterStatusName(statusCode), 9)
                    }
                } else {
                    val errorString = commandStatus.name
                    ErrorResult(
                        errorString,
                        if (commandStatus == ErrorCode.GENERIC_ERROR && statusCode == 1) 9 else 4
                    )
                }
                device.m?.onSoloPrinterResult(result)
            }
            9 -> {
                ByteUtils.bytesToHex(bytes)
                device.f.a()
                device.a.onEnteredProtectedMode(device, ReaderResponse(bytes, null))
            }
            10 -> {
                ByteUtils.bytesToHex(bytes)
                device.f.a()
                // The response must hold at least 7 bytes. Success requires bytes 5 and 6 both to
                // be zero, and anything else goes to the listener as GENERAL_ERROR.
                if (bytes[5].toInt() == 0 && bytes[6].toInt() == 0) {
                    device.a?.onPrepareFileLoadResult(device)
                } else {
                    ByteUtils.logInfo("Prepare file load failed: ${ByteUtils.bytesToHex(bytes)}")
                    device.a?.onError(
                        device,
                        listOf(ReaderResponse(bytes, null)),
                        CardReaderError.GENERAL_ERROR
                    )
                }
            }
            11 -> {
                ByteUtils.bytesToHex(bytes)
                device.f.a()
                // This uses the same success test as kind 10 on bytes 5 and 6. It returns early so
                // the failure path below never runs after success.
                if (bytes[5].toInt() == 0 && bytes[6].toInt() == 0) {
                    device.a?.onLoadFileResult(device)
                    return
                }
                ByteUtils.logInfo("Load file failed: ${ByteUtils.bytesToHex(bytes)}")
                if (device.f.k) {
                    ByteUtils.logDebug("this reader thread has finished")
                }
                // The failure reaches the listener only while device.f.k is false. Otherwise it is
                // only logged.
                if (!device.f.k) {
                    val contextListener = device.f.g
                    if (contextListener != null) {
                        contextListener.onError(device, null, CardReaderError.GENERAL_ERROR)
                    }
                }
            }
            else -> {
                ByteUtils.bytesToHex(bytes)
                device.f.a()
                device.a?.onWaitingForCardResultGarneTec(device, ReaderResponse(bytes, null))
            }
        }
    }
}
