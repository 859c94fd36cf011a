package com.fenvevo.base.network.helper

import com.fenvevo.base.network.model.ApiResponse
import org.json.JSONException
import org.json.JSONObject
import pg.o0_2

/**
 * Expects a JSON error body with a "message" string; a missing key and invalid JSON both give the
 * parsing-failed message.
 */
fun <T> o0_2<T>.getErrorFromResponse(): ApiResponse.Error<T> {
    val errorRaw = c
    errorRaw?.let {
        try {
            val json = JSONObject(errorRaw.o())
            return ApiResponse.Error(json.getString("message"))
        } catch (e: JSONException) {
            return ApiResponse.Error("Parsing server error response failed")
        }
    } ?: return ApiResponse.Error("Server returned invalid error response.")
}

/**
 * Success needs a.n() true and a non-null b; errorMessageClass only fills the malformed-response
 * text.
 */
fun <T> o0_2<T>.getResponseFromBody(errorMessageClass: String?): ApiResponse<T> {
    return if (a.n()) {
        b?.let {
            ApiResponse.Success(it)
        } ?: ApiResponse.Error("Server returned a malformed $errorMessageClass response")
    } else getErrorFromResponse()
}
