package app.garnetec

/**
 * Quality counters of the exchange in progress, filled while it runs and copied into a
 * ReaderQualityReport when it ends. Ids are hex text.
 */
class FormField {
    /** Start of the exchange, ms since the epoch. */
    @JvmField var timestamp: Long = 0
    @JvmField var durationMs: Long = 0
    @JvmField var rspLength: Int = 0
    @JvmField var cmdLength: Int = 0
    @JvmField var ackRecv: Int = 0
    @JvmField var errorRecv: Int = 0
    @JvmField var nackRecv: Int = 0
    @JvmField var resend: Int = 0
    @JvmField var nackSent: Int = 0
    @JvmField var ackTimeouts: Int = 0
    @JvmField var recvTimeouts: Int = 0
    @JvmField var errorCode: Int = 0
    @JvmField var moduleId: String? = null
    @JvmField var commandId: String? = null
    @JvmField var seqNo: String? = null
    @JvmField var rndSrv: String? = null
    @JvmField var rndPed: String? = null
}
