package com.fenvevo.base.common.util

/** A screen's state while its work runs: loading, done with its data, or failed with a message. */
sealed class ViewState<out T> {
    class Loading<out T>(val data: T? = null) : ViewState<T>()

    class Success<out T>(val data: T) : ViewState<T>()

    class Error<out T>(val message: String, val data: T? = null) : ViewState<T>()
}
