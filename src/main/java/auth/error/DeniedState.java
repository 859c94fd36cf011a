/*
 * Data-free AuthStateBase marker reached through the shared INSTANCE.
 */
package auth.error;

public final class DeniedState extends AuthStateBase {
    public static final DeniedState INSTANCE = new DeniedState();
}
