package com.fenvevo.merchant.reader.monitoring.cube

import org.json.JSONObject

/** Records the outcome of each JSON-RPC call: its address, HTTP status, request, and the failure or answer. */
interface JsonRpcLogger {
    fun logCubeResult(baseUrl: String, statusCode: Int?, request: JSONObject, exception: Class<out Exception>?, errorCode: Int?)

    fun logCubeResultFromJsonResponse(baseUrl: String, statusCode: Int, request: JSONObject, exception: Class<out Exception>?, response: JSONObject?)
}
