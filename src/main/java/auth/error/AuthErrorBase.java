/*
 * Abstract AuthFailure branch extended by ExpiredState, RevokedState and TimeoutState.
 */
package auth.error;

public abstract class AuthErrorBase extends AuthFailure {
}
