/*
 * Checked base exception keeping its message in a field; getMessage is final and returns that
 * field.
 */
package auth.error;

public abstract class AuthException extends Exception {
    public final String message;

    public AuthException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return message;
    }


}
