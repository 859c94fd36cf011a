package app.compose;

/**
 * The steps of a generated hashCode: the running hash plus one field's hash, times the factor of
 * the next field slot.
 */
public final class ComposeNodeHelper {
    private ComposeNodeHelper() {
    }

    public static int addHashLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    public static int addHashInt(int value, int hash, int factor) {
        return (hash + value) * factor;
    }
}
