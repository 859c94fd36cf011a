package com.fenvevo.merchant.reader.identitylib.network.rpcActions

import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcException
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction
import org.json.JSONObject

/** Signs the merchant in with name and password; the result holds the access token and the merchant's details. */
class rpcActionLogin(
    private val username: String,
    private val password: String,
    private val onLoggedIn: (JSONObject) -> Unit,
    private val onRefused: (JsonRpcException) -> Unit,
) : rpcAction("auth", "login") {
    override fun params(): JSONObject = JSONObject().put("username", username).put("password", password)

    override fun onResult(result: Any) = onLoggedIn(result as JSONObject)

    override fun onError(error: JsonRpcException) = onRefused(error)
}
