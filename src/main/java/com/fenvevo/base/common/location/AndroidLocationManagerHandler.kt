/*
 * Schedules and cancels delayed messages on the main looper, and when a message with what 0
 * arrives it stops location updates on the manager this handler was built with.
 */
package com.fenvevo.base.common.location

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class AndroidLocationManagerHandler(androidLocationManager: AndroidLocationManager) : LocationManagerHandler {

    private val handler = Handler(Looper.getMainLooper()) { msg -> handleMessage(msg); true }

    /**
     * Held weakly so this handler does not keep the manager alive; once the manager is collected,
     * arriving messages are ignored.
     */
    private val androidLocationManagerRef = WeakReference(androidLocationManager)

    override fun handleMessage(msg: Message) {
        val androidLocationManager = this.androidLocationManagerRef.get()

        if (androidLocationManager != null) {
            if (msg.what == 0) {
                androidLocationManager.stopLocationUpdates()
            }
        }
    }

    override fun removeMessages(what: Int) {
        this.handler.removeMessages(what)
    }

    override fun sendEmptyMessageDelayed(what: Int, delayMillis: Long): Boolean {
        return handler.sendEmptyMessageDelayed(what, delayMillis)
    }
}
