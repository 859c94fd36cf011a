package app.callbacks

import app.network.SecureChannelListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * An adapter that bridges callbacks from the [SecureChannelListener]
 * to a suspending [Continuation] of type Boolean.
 *
 * The continuation is resumed with true on start and with false on any error callback.
 */
class BooleanContinuationCallback(
    private val continuation: Continuation<Boolean>,
    private val kind: Int
) : SecureChannelListener {

    /**
     * Resumes the [continuation] with [true].
     */
    override fun onStarted() {
        // Every branch resumes with true, so kind does not change the result here.
        when (kind) {
            0 -> {
                continuation.resume(true)
            }

            1 -> {
                continuation.resume(true)
            }

            else -> {
                continuation.resume(true)
            }
        }
    }

    /**
     * Resumes the [continuation] with [false].
     *
     * @param error A string describing the failure reason.
     */
    override fun onWarning(error: String) {
        // Every branch resumes with false. A continuation may be resumed only once, so only the
        // first of these callbacks should reach it.
        when (kind) {
            0 -> {
                continuation.resume(false)
            }

            1 -> {
                continuation.resume(false)
            }

            else -> {
                continuation.resume(false)
            }
        }
    }

    /**
     * Resumes the [continuation] with [false].
     *
     * @param error A string describing the failure reason.
     */
    override fun onFailure(error: String) {
        // Same result as onWarning: false for every kind.
        when (kind) {
            0 -> {
                continuation.resume(false)
            }

            1 -> {
                continuation.resume(false)
            }

            else -> {
                continuation.resume(false)
            }
        }
    }

    /**
     * Resumes the [continuation] with [false].
     *
     * @param error A string describing the failure reason.
     */
    override fun onError(error: String) {
        // Same result as onWarning: false for every kind.
        when (kind) {
            0 -> {
                continuation.resume(false)
            }

            1 -> {
                continuation.resume(false)
            }

            else -> {
                continuation.resume(false)
            }
        }
    }
}
