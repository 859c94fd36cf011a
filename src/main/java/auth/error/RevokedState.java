/*
 * Data-free AuthErrorBase marker reached through the shared INSTANCE.
 */
package auth.error;

public final class RevokedState extends AuthErrorBase {
    public static final RevokedState INSTANCE = new RevokedState();
}
