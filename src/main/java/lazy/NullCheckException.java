/*
 * NullPointerException subtype carrying only a message, so existing NullPointerException handlers
 * still catch it.
 */
package lazy;

public final class NullCheckException extends NullPointerException {
    public NullCheckException(String message) {
        super(message);
    }
}
