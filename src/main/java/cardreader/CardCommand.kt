package cardreader

/** A raw card command (APDU) that a PayloadCommand carries to the reader. */
class CardCommand(@JvmField val data: ByteArray)
