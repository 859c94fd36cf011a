/*
 * Shared marker that SynchronizedLazy compares by identity to detect a value not yet set.
 */
package lazy;

public final class UninitializedSentinel {
    public static final UninitializedSentinel INSTANCE = new UninitializedSentinel();
}
