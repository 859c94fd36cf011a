// Stand-in for the card-payment provider's backend (outside code, a server): JSON-RPC 2.0 over HTTPS on
// 127.0.0.1 (a free port), at the address the SDK's environment setting names (its API gateway URL). A
// service is the path: "auth" signs in and out through the SignInService; "payment" authorizes a checkout
// for the signed-in merchant from the amount it receives, if the reader read that amount from a card, and
// declines the cards it is told to decline. The TLS context is the caller's.
package payments

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.math.BigDecimal
import java.net.InetSocketAddress
import javax.net.ssl.SSLContext
import org.json.JSONObject

class PaymentBackend(private val signIn: SignInService, tls: SSLContext) : AutoCloseable {
    /** Card numbers the card issuer declines. */
    val declinedCards: MutableSet<String> = mutableSetOf()
    /** The checkouts authorized, by transaction code: the amount, as received. */
    val authorized: MutableMap<String, BigDecimal> = mutableMapOf()

    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        httpsConfigurator = HttpsConfigurator(tls)
        createContext("/") { exchange -> answer(exchange) }
        start()
    }

    /** The API gateway's address (the environment setting's value). */
    val address: String get() = "https://127.0.0.1:${server.address.port}/"

    private fun answer(exchange: HttpExchange) {
        val request = JSONObject(exchange.requestBody.readBytes().decodeToString())
        val params = request.optJSONObject("params") ?: JSONObject()
        val token = exchange.requestHeaders.getFirst("Authorization")
        val outcome: Any = when ("${exchange.requestURI.path.trim('/')}.${request.optString("method")}") {
            "auth.login" -> signIn.login(params.optString("username"), params.optString("password"))
                ?.let { JSONObject().put("access_token", it).put("merchant_code", signIn.merchantCode).put("username", signIn.username).put("country", signIn.country) }
                ?: error(401, "Wrong username or password")
            "auth.logout" -> if (signIn.logout(token)) "ok" else error(401, "Not signed in")
            "payment.checkout" -> if (!signIn.isValid(token)) error(401, "Not signed in") else checkout(params)
            else -> error(-32601, "Method not found")
        }
        val response = JSONObject().put("jsonrpc", "2.0").put("id", request.opt("id"))
        if (outcome is Failure) response.put("error", JSONObject().put("code", outcome.code).put("message", outcome.message)) else response.put("result", outcome)
        val body = response.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private class Failure(val code: Int, val message: String)

    private fun error(code: Int, message: String) = Failure(code, message)

    @Synchronized
    private fun checkout(params: JSONObject): JSONObject {
        val amount = BigDecimal(params.getString("amount"))
        val card = params.optString("card")
        val result = JSONObject().put("amount", amount.toPlainString()).put("currency", params.optString("currency"))
            .put("foreign_transaction_id", params.optString("foreign_transaction_id"))
        return when {
            card.isEmpty() || params.optLong("card_amount", -1) != amount.movePointRight(2).toLong() ->
                result.put("status", "FAILED").put("message", "The card reader did not read this amount")
            card in declinedCards -> result.put("status", "FAILED").put("message", "Declined by the card issuer")
            else -> {
                val code = "TX%06d".format(authorized.size + 1)
                authorized[code] = amount
                result.put("status", "SUCCESSFUL").put("transaction_code", code)
            }
        }
    }

    override fun close() = server.stop(0)
}
