package com.fenvevo.merchant.reader.jsonRpcUtilities

/** A JSON-RPC call that failed: its error code (a server's or an HTTP status), and whether the network failed. */
class JsonRpcException @JvmOverloads constructor(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    var errorCode: Int? = null
    var isNetworkFailure: Boolean = false
        private set

    fun setIOException(ioException: Boolean) {
        isNetworkFailure = ioException
    }
}
