package com.fenvevo.reader.core.garnetec.model

import com.fenvevo.reader.core.model.ReaderResponse
import commands.PrintReceipt
import commands.Tag
import commands.TypeTag
import javax.inject.Inject
import reader.protocol.ErrorCode
import app.util2.ByteUtils

/**
 * Parses a reader's reply to a transfer command into a command status and, for printer actions, a
 * printer status.
 */
class TransferCommandResponse @Inject constructor(
  val action: Tag,
  readerResponse: ReaderResponse
) {

  /**
   * Command status code.
   */
  val commandStatus: ErrorCode

  /**
   * Solo printer specific: Status code of last or in progress print operation.
   */
  var soloPrinterStatus: SoloPrinterStatus? = null

  /**
   * Status code of last or in progress print operation.
   */
  var printingStatus: PrinterStatus? = null

  init {
    // Offset of the body within the response bytes.
    val bodyStartIndex by lazy { TRANSFER_RESPONSE_BODY_OFFSET }
    val data: ByteArray = readerResponse.bytes
    ByteUtils.bytesToHex(data)

    // Throws if the response is shorter than the body offset. The status read below also throws if
    // the body has fewer than two bytes.
    val body = data.copyOfRange(
      fromIndex = bodyStartIndex,
      toIndex = data.size
    )

    // Parsing command status based on the first two bytes in the body.
    val statusBytes = body.copyOfRange(0, 2)
    val statusCode = ByteUtils.bytesToInt(statusBytes.size, statusBytes)
    // An unrecognised status code does not fail parsing. It maps to GENERIC_ERROR.
    commandStatus = ErrorCode.values()
      .firstOrNull { it.code == statusCode }
      ?: ErrorCode.GENERIC_ERROR.also {
        // Negative values are logged in decimal rather than hex.
        val hexCode = if (statusCode < 0) statusCode.toString() else Integer.toHexString(statusCode)
        ByteUtils.logDebug("Unable to retrieve transfer command status code [ $hexCode ]. Falling back to $it")
      }

    // Bytes 2–3 of the body are skipped. The endpoint status is bytes 4–5, and a shorter body
    // yields -1.
    val endpointStatus = if (body.size >= 6) {
      val endpointBytes = body.copyOfRange(fromIndex = 4, toIndex = 6)
      ByteUtils.bytesToInt(endpointBytes.size, endpointBytes)
    } else {
      ByteUtils.logDebug("Message too short to parse endpoint status. Returning -1.")
      -1
    }

    // Parsing printer status depending on the action.
    when (action) {
      is TypeTag -> {
        // Only TypeTag fills soloPrinterStatus and only PrintReceipt fills printingStatus. Other
        // actions leave both null.
        soloPrinterStatus = SoloPrinterStatus.values().firstOrNull { it.value == endpointStatus }
          ?: SoloPrinterStatus.UNKNOWN.also {
            val code = if (endpointStatus < 0) endpointStatus.toString() else Integer.toHexString(endpointStatus)
            ByteUtils.logDebug("Unable to retrieve solo printer status code [ $code ]. Falling back to $it")
          }
      }
      is PrintReceipt -> {
        printingStatus = PrinterStatus.values().firstOrNull { it.value == endpointStatus }
          ?: PrinterStatus.UNKNOWN.also {
            val code = if (endpointStatus < 0) endpointStatus.toString() else Integer.toHexString(endpointStatus)
            ByteUtils.logDebug("Unable to retrieve printing status code [ $code ]. Falling back to $it")
          }
      }
      else -> {}
    }
  }
}
