package com.fenvevo.merchant.reader.monitoring.cube

import logging.logDebug
import org.json.JSONObject

/** The SDK build's JSON-RPC logger: each call's outcome goes to the SDK's debug log only. */
class JsonRpcLoggerStub : JsonRpcLogger {
    override fun logCubeResult(baseUrl: String, statusCode: Int?, request: JSONObject, exception: Class<out Exception>?, errorCode: Int?) =
        logDebug("${request.optString("method")} at $baseUrl: HTTP $statusCode, ${exception?.simpleName ?: "no exception"}, error $errorCode")

    override fun logCubeResultFromJsonResponse(baseUrl: String, statusCode: Int, request: JSONObject, exception: Class<out Exception>?, response: JSONObject?) =
        logDebug("${request.optString("method")} at $baseUrl: HTTP $statusCode, ${exception?.simpleName ?: "answered"}")
}
