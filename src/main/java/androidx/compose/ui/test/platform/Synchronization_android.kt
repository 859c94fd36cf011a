/*
 * Android locking: a given or fresh object serves as the lock, and blocks run under Kotlin's
 * synchronized.
 */
package androidx.compose.ui.test.platform

internal actual inline fun makeSynchronizedObject(ref: Any?) = ref ?: Any()

@PublishedApi
internal actual inline fun <R> synchronized_(lock: Any, block: () -> R): R =
    synchronized(lock, block)
