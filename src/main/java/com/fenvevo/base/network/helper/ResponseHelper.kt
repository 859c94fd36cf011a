/*
 * Turns a Retrofit response into an ApiResponse: success needs a body, and a failure carries the
 * "message" field of the JSON error body or a fixed text.
 */
package com.fenvevo.base.network.helper

import com.fenvevo.base.network.model.ApiResponse
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

fun <T> Response<T>.getErrorFromResponse(): ApiResponse.Error<T> {
    val errorRaw = errorBody()
    errorRaw?.let {
        try {
            // string() consumes the body; a missing "message" key also throws JSONException and
            // gets the parse-failure text.
            val json = JSONObject(errorRaw.string())
            return ApiResponse.Error(json.getString("message"))
        } catch (e: JSONException) {
            return ApiResponse.Error("Parsing server error response failed")
        }
    } ?: return ApiResponse.Error("Server returned invalid error response.")
}

/**
 * Success needs a successful raw response and a non-null body; errorMessageClass only fills the malformed-response
 * text.
 */
fun <T> Response<T>.getResponseFromBody(errorMessageClass: String?): ApiResponse<T> {
    // For example, a 204 with no body counts as successful but becomes the malformed-response
    // error.
    return if (raw().isSuccessful) {
        body()?.let {
            ApiResponse.Success(it)
        } ?: ApiResponse.Error("Server returned a malformed $errorMessageClass response")
    } else getErrorFromResponse()
}
