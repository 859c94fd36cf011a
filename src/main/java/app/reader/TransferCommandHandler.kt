package app.reader

import app.callback.AbstractByteCallback
import app.cardreader.CardReaderError
import app.util2.ByteUtils
import com.fenvevo.reader.core.Devices.GarneTecReaderDevice
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.garnetec.model.TransferCommandResponse
import commands.Tag
import reader.protocol.ErrorCode
import reader.protocol.ErrorResult
import reader.protocol.ResultBase
import reader.protocol.StatusCodeMaps
import reader.protocol.SuccessResult

class TransferCommandHandler(
    val device: GarneTecReaderDevice,
    val command: Tag
) : AbstractByteCallback() {
    /**
     * Every transport error becomes a printer result with code 6.
     */
    override fun onError(error: CardReaderError) {
        error.toString()
        val result: ResultBase = ErrorResult(error.name, 6)
        device.soloPrinterListener?.onSoloPrinterResult(result)
    }

    override fun onResult(bytes: ByteArray) {
        ByteUtils.bytesToHex(bytes)
        device.readerThread?.onResponseReceived()
        // The response is parsed against the command this handler was built with, and status is
        // read from printingStatus, not soloPrinterStatus.
        val transferResponse = TransferCommandResponse(command, ReaderResponse(bytes, null))
        var commandStatus = transferResponse.commandStatus
        // null stands for no printing status
        var statusCode = transferResponse.printingStatus
        if (statusCode == null) {
            statusCode = null
        }
        commandStatus.toString()
        // With an OK command status, position 1 is success and anything else, including no status
        // as "UNKNOWN", is an error with code 5.
        val result: ResultBase = if (commandStatus == ErrorCode.OK) {
            val pos = 1.let {
                if (statusCode == null) -1 else StatusCodeMaps.commandStatusMap[statusCode.ordinal]
            }
            if (pos == 1) {
                SuccessResult(statusCode!!.name)
            } else {
                ErrorResult(
                    if (statusCode == null) "UNKNOWN" else statusCode.name,
                    5
                )
            }
        } else {
            val errorString = commandStatus.name
            // Every non-OK command status uses code 4 and ignores the printing status.
            ErrorResult(errorString, 4)
        }
        device.soloPrinterListener?.onSoloPrinterResult(result)
    }
}
