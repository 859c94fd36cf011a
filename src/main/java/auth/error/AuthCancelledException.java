/*
 * Auth exception whose shared INSTANCE reports a cancelled activity result; the constructor also
 * accepts other messages.
 */
package auth.error;

public final class AuthCancelledException extends AuthException {

    public static final AuthCancelledException INSTANCE = new AuthCancelledException("Auth activity result is cancelled");

    public AuthCancelledException(String message) {
        super(message);
    }
}
