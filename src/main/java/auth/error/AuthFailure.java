/*
 * Abstract Throwable root for the auth state and auth error hierarchies.
 */
package auth.error;

public abstract class AuthFailure extends Throwable {

}
