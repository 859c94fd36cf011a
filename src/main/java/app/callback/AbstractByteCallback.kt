package app.callback

import app.cardreader.CardReaderError

/**
 * Receives the outcome of one reader command: the response frame's bytes (without STX, CRC and
 * ETX) or the error that ended the exchange.
 */
abstract class AbstractByteCallback {
    abstract fun onResult(bytes: ByteArray)

    abstract fun onError(error: CardReaderError)
}
