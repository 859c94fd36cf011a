/*
 * Holds an email, password and token together as one immutable value.
 */
package app.auth

data class LegacyLoginData(
    val email: String,
    val password: String,
    val token: String
)
