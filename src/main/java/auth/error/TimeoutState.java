/*
 * Data-free AuthErrorBase marker exposed as one shared INSTANCE.
 */
package auth.error;

public final class TimeoutState extends AuthErrorBase {
    public static final TimeoutState INSTANCE = new TimeoutState();

}
