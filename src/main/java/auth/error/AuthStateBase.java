/*
 * Abstract AuthFailure branch extended by the pending, canceled, cleared and denied singletons.
 */
package auth.error;

public abstract class AuthStateBase extends AuthFailure {

}
