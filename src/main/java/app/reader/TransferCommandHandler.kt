package app.reader

import app.callback.AbstractByteCallback
import app.cardreader.CardReaderError
import app.enumnames.StatusNames
import app.enumutil.StatusCodeHelper
import app.util2.ByteUtils
import com.fenvevo.reader.core.Devices.GarneTecReaderDevice
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.garnetec.model.TransferCommandResponse
import commands.EndTripContinuation
import reader.protocol.ErrorCode
import reader.protocol.ErrorResult
import reader.protocol.ResultBase
import reader.protocol.StatusCodeMaps
import reader.protocol.SuccessResult

class TransferCommandHandler(
    val device: GarneTecReaderDevice,
    val command: EndTripContinuation
) : AbstractByteCallback() {
    /**
     * Every transport error becomes a printer result with code 6.
     */
    override fun onError(error: CardReaderError) {
        error.toString()
        val result: ResultBase = ErrorResult(error.name, 6)
        device.m?.onSoloPrinterResult(result)
    }

    override fun onResult(bytes: ByteArray) {
        ByteUtils.bytesToHex(bytes)
        device.f.a()
        // The response is parsed against the command this handler was built with, and status is
        // read from field d, not c.
        val transferResponse = TransferCommandResponse(command, ReaderResponse(bytes, null))
        var commandStatus = transferResponse.b
        // 0 stands for no printing status
        var statusCode = transferResponse.d
        if (statusCode == 0) {
            statusCode = 0
        }
        commandStatus.toString()
        // With an OK command status, position 1 is success and anything else, including status 0
        // as "UNKNOWN", is an error with code 5.
        val result: ResultBase = if (commandStatus == ErrorCode.OK) {
            val pos = 1.let {
                if (statusCode == 0) -1 else StatusCodeMaps.statusOrdinals[StatusCodeHelper.ordinal(statusCode)]
            }
            if (pos == 1) {
                SuccessResult(StatusNames.printingStatusName(statusCode))
            } else {
                ErrorResult(
                    if (statusCode == 0) "UNKNOWN" else StatusNames.printingStatusName(statusCode),
                    5
                )
            }
        } else {
            val errorString = commandStatus.name
            // Every non-OK command status uses code 4 and ignores the printing status.
            ErrorResult(errorString, 4)
        }
        device.m?.onSoloPrinterResult(result)
    }
}
