package com.fenvevo.base.common.util

import java.util.concurrent.CancellationException

/**
 * Invokes the given [block] function on this object and
 * then encapsulates the result in a [Result].
 *
 * If the given [block] function throws an exception, the exception is caught
 * and encapsulated in a [Result] as a failure. If the [block] function
 * completes successfully, the result is encapsulated in a [Result] as a success.
 *
 * The exceptions of type [kotlinx.coroutines.CancellationException]
 * are not caught and are not encapsulated into a Result.
 *
 * @param block the function to be executed.
 * @return a [Result] encapsulating the result of the executed function or
 *         the exception that was thrown during its execution.
 */
suspend inline fun <T, R> T.runCatchingCoroutine(block: suspend T.() -> R): Result<R> {
    // Cancellation is rethrown so a cancelled coroutine stays cancelled rather than ending as a
    // failed Result. Every other throwable, errors included, becomes a failure.
    return try {
        Result.success(block())
    } catch (c: CancellationException) {
        throw c
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
