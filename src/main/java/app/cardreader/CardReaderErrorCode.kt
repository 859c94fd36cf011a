package app.cardreader

/** An error a card reader reports to its ReaderListener; CardReaderError is the built-in set. */
interface CardReaderErrorCode
