/*
 * LazyValue whose getValue always returns null and whose toString prints the text null.
 */
package lazy;

import java.io.Serializable;

public final class NullLazyValue implements LazyValue, Serializable {
    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final String toString() {
        return "null";
    }
}
