/*
 * Lazy holder: getValue returns h once it differs from UninitializedSentinel, else runs
 * initializer and publishes the result by compare-and-set through valueUpdater, not a lock. Racing
 * threads may each run initializer, but only one result is stored and all of them return it.
 */
package lazy;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SynchronizedLazy implements LazyValue, Serializable {
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "h");
    public volatile kotlin.jvm.functions.Function0 initializer;
    // looked up by name through valueUpdater
    public volatile Object h;

    @Override
    public final Object getValue() {
        Object obj = this.h;
        UninitializedSentinel uninitializedSentinel = UninitializedSentinel.INSTANCE;
        if (obj != uninitializedSentinel) {
            return obj;
        }
        kotlin.jvm.functions.Function0 initializer = this.initializer;
        if (initializer != null) {
            Object value = initializer.invoke();
            AtomicReferenceFieldUpdater updater = valueUpdater;
            do {
                if (updater.compareAndSet(this, uninitializedSentinel, value)) {
                    // Only the thread whose swap succeeded clears initializer, so what it captured
                    // can be collected.
                    this.initializer = null;
                    return value;
                }
            } while (updater.get(this) == uninitializedSentinel);
        }
        return this.h;
    }

    @Override
    public final String toString() {
        // getValue runs only when h is already set, so printing never triggers initialization.
        return this.h != UninitializedSentinel.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
