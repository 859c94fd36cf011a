/*
 * Auth exception whose shared INSTANCE reports that the caller activity is not active.
 */
package auth.error;

public final class CallerInactiveException extends AuthException {

    public static final CallerInactiveException INSTANCE = new CallerInactiveException("Caller activity is not active");

    public CallerInactiveException(String message) {
        super(message);
    }
}
