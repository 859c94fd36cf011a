/*
 * Exposes the main, IO and default coroutine dispatchers as one injectable object; main runs work
 * at once, without redispatching, when already on the main thread.
 */
package com.fenvevo.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import javax.inject.Inject

class CoroutinesDispatcherProvider @Inject constructor() {
    val main: CoroutineDispatcher = Dispatchers.Main.immediate
    val io: CoroutineDispatcher = Dispatchers.IO
    val default: CoroutineDispatcher = Dispatchers.Default
}
