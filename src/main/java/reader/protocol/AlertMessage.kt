package reader.protocol

/** An alert the reader sends unasked (module 0x81); [code] is its unsigned alert code. */
class AlertMessage {
    @JvmField
    var code: Int = 0

    override fun toString(): String = "AlertMessage{code=$code}"
}
