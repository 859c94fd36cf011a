/*
 * Data-free AuthErrorBase marker shared through its single INSTANCE.
 */
package auth.error;

public final class ExpiredState extends AuthErrorBase {

    public static final ExpiredState INSTANCE = new ExpiredState();
}
