/*
 * Models a call result as either carried data or an error message; dataOrNull yields the data or
 * null.
 */
package com.fenvevo.base.network.model

sealed class ApiResponse<T> {
    class Success<T>(val data: T) : ApiResponse<T>()
    class Error<T>(val message: String) : ApiResponse<T>()

    fun dataOrNull(): T? = when(this) {
        is Success -> data
        is Error -> null
    }
}
