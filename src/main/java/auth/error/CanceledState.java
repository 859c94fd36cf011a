/*
 * Data-free AuthStateBase marker; being a Throwable built once, its stack trace shows class
 * initialization.
 */
package auth.error;

public final class CanceledState extends AuthStateBase {
    public static final CanceledState INSTANCE = new CanceledState();
}
