package creation.extras

/**
 * [CreationExtras] contains a map of auxiliary data keyed by [Key].
 */
abstract class CreationExtras {
    /**
     * Get the extra associated with the given key or `null` if the extra
     * with the given key doesn't exist.
     */
    abstract operator fun <T> get(key: Key<T>): T?

    internal val extras = mutableMapOf<Key<*>, Any?>()

    /**
     * Equality and hashCode depend only on the stored entries, so any two instances holding equal
     * keys and values are equal.
     */
    final override fun equals(other: Any?): Boolean {
        if (other is CreationExtras) return extras == other.extras
        return false
    }

    final override fun hashCode(): Int {
        return extras.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
