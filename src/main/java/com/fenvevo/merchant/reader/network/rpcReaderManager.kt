package com.fenvevo.merchant.reader.network

import android.os.Handler
import android.os.Looper
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcException
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs the SDK's JSON-RPC calls one after another, off the main thread, against the environment's API gateway
 * with the token held when the call was posted, and hands each answer to its action on the main thread. The
 * client is made at the first call.
 */
class rpcReaderManager(
    private val identityModel: IdentityModel,
    private val client: Provider<JsonRpcReaderClient>,
    private val environmentHandler: EnvironmentHandler,
) {
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    private val ids = AtomicInteger()
    private val listening = mutableSetOf<rpcAction>()

    fun postAction(action: rpcAction) {
        val token = identityModel.accessToken
        val baseUrl = environmentHandler.apiGatewayUrl
        synchronized(listening) { listening += action }
        executor.execute {
            val answer: Result<Any> = try {
                val response = client.get().doJSONRequest(action.envelope(ids.incrementAndGet()), action.service, action.method, baseUrl, token)
                val error = response.optJSONObject("error")
                if (error != null) {
                    Result.failure(JsonRpcException(error.optString("message")).apply { errorCode = error.optInt("code") })
                } else {
                    Result.success(response.get("result"))
                }
            } catch (e: JsonRpcException) {
                Result.failure(e)
            } catch (e: JSONException) {
                Result.failure(JsonRpcException(e.toString(), e))
            } catch (e: RuntimeException) {
                Result.failure(JsonRpcException(e.toString(), e))
            }
            main.post {
                if (synchronized(listening) { listening.remove(action) }) {
                    answer.fold({ action.onResult(it) }, { action.onError(it as JsonRpcException) })
                }
            }
        }
    }

    /** The answers of the calls under way are dropped. */
    fun clearResponseListeners() {
        synchronized(listening) { listening.clear() }
    }
}
