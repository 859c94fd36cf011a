/*
 * Data-free AuthStateBase marker shared through its single INSTANCE.
 */
package auth.error;

public final class ClearedState extends AuthStateBase {

    public static final ClearedState INSTANCE = new ClearedState();
}
