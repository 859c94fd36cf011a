// Stand-in for the card-payment provider's sign-in service (outside code, a sign-in service that is not
// rebuilt): it knows the one merchant a test or run gives it (with its business country), hands that merchant a token for the right
// password and refuses any other. PaymentBackend answers the SDK's "auth" calls from it.
package payments

import java.util.UUID

class SignInService(val username: String, private val password: String, val merchantCode: String = "M1", val country: String = "DK") {
    private val tokens = mutableSetOf<String>()

    /** A new token for the merchant's name and password, else null. */
    @Synchronized
    fun login(username: String?, password: String?): String? =
        if (username == this.username && password == this.password) UUID.randomUUID().toString().also { tokens += it } else null

    @Synchronized
    fun isValid(token: String?): Boolean = token in tokens

    @Synchronized
    fun logout(token: String?) = tokens.remove(token)
}
