/*
 * Auth exception whose shared INSTANCE reports a failure to get a migration hint.
 */
package auth.error;

public final class MigrationHintException extends AuthException {

    public static final MigrationHintException INSTANCE = new MigrationHintException("Failed to get migration hint");

    public MigrationHintException(String message) {
        super(message);
    }
}
