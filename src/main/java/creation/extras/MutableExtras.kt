package creation.extras

/**
 * A [CreationExtras] whose data is copied from an initial [CreationExtras].
 */
class MutableExtras : CreationExtras {
    constructor() : this(Empty)

    /**
     * Initialize CreationExtras with any data.
     */
    constructor(initialExtras: CreationExtras) : super() {
        // Entries are copied into this instance's own map, so later changes here leave
        // initialExtras untouched.
        extras.putAll(initialExtras.extras)
    }

    /**
     * Return the extra associated with the given key or `null`.
     */
    override operator fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }
}
