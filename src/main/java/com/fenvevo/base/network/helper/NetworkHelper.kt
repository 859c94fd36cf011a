/*
 * Maps an exception to a generic error. Timeouts, unresolved hosts and refused connections,
 * subclasses included, get a connection message; anything else gets "Unknown error". The
 * exception's own message is dropped.
 */
package com.fenvevo.base.network.helper

import com.fenvevo.base.network.model.ApiResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun <T> handleUnexpectedError(ex: Exception): ApiResponse.Error<T> {
    return when {
        ex is SocketTimeoutException || ex is UnknownHostException || ex is ConnectException -> {
            ApiResponse.Error("Error connecting with the server")
        }
        else -> ApiResponse.Error("Unknown error")
    }
}
