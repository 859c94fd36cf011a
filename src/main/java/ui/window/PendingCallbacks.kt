/*
 * Holds a lock, a callback list and an enabled flag; the constructor arguments are not kept.
 */
package ui.window

import java.util.concurrent.Executor

class PendingCallbacks(executor: Executor, formField: FormField) {
    val lock = Any()
    val callbacks = arrayListOf<Any?>()
    var enabled = false
}
