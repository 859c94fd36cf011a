/*
 * Data-free AuthStateBase marker reached through the shared INSTANCE.
 */
package auth.error;

public final class PendingState extends AuthStateBase {

    public static final PendingState INSTANCE = new PendingState();

}
