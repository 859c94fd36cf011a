package com.fenvevo.merchant.reader.identitylib.network.rpcActions

import com.fenvevo.merchant.reader.network.rpcActions.rpcAction
import org.json.JSONObject

/** Ends the merchant's session on the server (the token it carries stops being valid). */
class rpcActionLogout : rpcAction("auth", "logout") {
    override fun params(): JSONObject = JSONObject()
}
