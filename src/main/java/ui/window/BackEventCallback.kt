/*
 * Routes back-gesture events to the dispatcher's callbacks. Mode 0 starts a gesture: it cancels
 * any callback already in progress and makes the last enabled callback the new one. Any other mode
 * forwards progress to the in-progress callback, or else to the last enabled callback.
 */
package ui.window

/**
 * BackEvent Callback
 */
public class BackEventCallback(val dispatcher: ActionHolder, val mode: Int) :Function1<PaymentMethodsRecomposer, Unit> {
    override fun invoke(backEvent: PaymentMethodsRecomposer) {
        when (mode) {
            0 -> {
                // The target is found before the cancel, so the cancel cannot change which
                // callback is chosen.
                val nextCallback = dispatcher.callbacks.lastOrNull { it.isEnabled }
                if (dispatcher.inProgressCallback != null) {
                    dispatcher.cancelBackProgress()
                }
                dispatcher.inProgressCallback = nextCallback
                nextCallback?.handleOnBackStarted(backEvent)
            }
            else -> {
                // Progress still reaches a callback even if no start event set one.
                val inProgressCallback = dispatcher.inProgressCallback
                    ?: dispatcher.callbacks.lastOrNull { it.isEnabled }
                inProgressCallback?.handleOnBackProgressed(backEvent)
            }
        }
    }
}
