// Stand-in for the identity library's AuthResult (the outcome of a sign-in request), which is not
// part of this source tree: the token, or the failure (auth.error) that ended the request.
package auth.result

import auth.error.AuthFailure

class AuthResult(val token: String? = null, val failure: AuthFailure? = null)
