/*
 * Auth exception whose shared INSTANCE reports that the activity result data was null.
 */
package auth.error;

public final class AuthDataMissingException extends AuthException {
    public static final AuthDataMissingException INSTANCE = new AuthDataMissingException("Auth activity result data is null");

    public AuthDataMissingException(String message) {
        super(message);
    }
}
