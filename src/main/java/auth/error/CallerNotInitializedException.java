/*
 * Auth exception whose shared INSTANCE says the caller activity must be initialized before
 * authorization is requested.
 */
package auth.error;

public final class CallerNotInitializedException extends AuthException {
    public static final CallerNotInitializedException INSTANCE = new CallerNotInitializedException("Initialize the caller activity to request authorization");

    public CallerNotInitializedException(String message) {
        super(message);
    }
}
