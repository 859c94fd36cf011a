package com.fenvevo.merchant.reader.jsonRpcUtilities

import org.json.JSONObject

/** Sends one JSON-RPC request (its envelope) to a service and returns the answer's envelope. */
abstract class JsonRpcReaderClient {
    @Throws(JsonRpcException::class)
    abstract fun doJSONRequest(paramJSONObject: JSONObject, service: String, method: String, baseUrl: String, jsonRpcAccessToken: String?): JSONObject
}
