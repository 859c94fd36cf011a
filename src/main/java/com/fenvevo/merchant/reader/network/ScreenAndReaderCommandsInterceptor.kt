package com.fenvevo.merchant.reader.network

import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports each call to the hardware service (the reader's commands and screens) with its HTTP status to the
 * reader's observability.
 */
class ScreenAndReaderCommandsInterceptor(
    private val observabilityAdapter: ReaderObservabilityAdapterApi,
    private val hardwareUrl: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val url = request.url.toString()
        if (hardwareUrl.isNotEmpty() && url.startsWith(hardwareUrl)) {
            observabilityAdapter.logEvent("reader_command", mapOf("path" to request.url.encodedPath, "status" to response.code.toString()))
        }
        return response
    }
}
