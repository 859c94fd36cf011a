package com.fenvevo.merchant.reader.network.rpcActions

import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcException
import org.json.JSONObject

/**
 * One JSON-RPC call of the SDK: its service (the path under the API gateway), method and parameters, and what
 * to do with the answer's result or failure (on the main thread).
 */
abstract class rpcAction(val service: String, val method: String) {
    abstract fun params(): JSONObject

    open fun onResult(result: Any) {}

    open fun onError(error: JsonRpcException) {}

    /** The request's envelope under [id]. */
    fun envelope(id: Int): JSONObject =
        JSONObject().put("jsonrpc", "2.0").put("id", id).put("method", method).put("params", params())
}
