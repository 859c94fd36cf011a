/*
 * Single shared no-content value whose toString prints kotlin.Unit.
 */
package lazy;

public final class VoidValue {
    public static final VoidValue INSTANCE = new VoidValue();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
