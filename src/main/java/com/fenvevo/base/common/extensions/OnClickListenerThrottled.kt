/*
 * Click listener that runs block at most once per clickSpanMillis window, measured on the
 * elapsed-realtime clock.
 */
package com.fenvevo.base.common.extensions

import android.os.SystemClock
import android.view.View

private class OnClickListenerThrottled(
    private val block: () -> Unit,
    private val clickSpanMillis: Long
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // E.g. with a 500 ms span, clicks at 1000 and 1300 run once; one at 1500 runs again.
        if (SystemClock.elapsedRealtime() - lastClickTime < clickSpanMillis) {
            // ignore quick consecutive clicks
            return
        }

        lastClickTime = SystemClock.elapsedRealtime()
        block()
    }
}
