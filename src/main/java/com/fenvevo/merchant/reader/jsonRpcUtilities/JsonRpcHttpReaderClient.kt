/*
 * Sends JSON-RPC calls as HTTP POSTs to baseUrl plus service and returns the parsed JSON object,
 * turning maintenance status, malformed bodies, TLS failures and other I/O errors into
 * JsonRpcException. The constructor derives a base OkHttpClient, adding an HTTP proxy in proxy
 * mode; each doJSONRequest then builds a per-call client from it, with a read timeout and
 * interceptors chosen by URL, service and method. Each outcome, success or failure, is reported to
 * the JsonRpcLogger before returning or throwing.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities

import android.os.Build
import android.text.TextUtils
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.identitylib.network.LoginInterceptor
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import com.fenvevo.merchant.reader.network.ScreenAndReaderCommandsInterceptor
import com.fenvevo.merchant.reader.tracking.AppMonitoringTracking
import com.fenvevo.merchant.reader.util.StringUtils
import com.fenvevo.merchant.reader.util.Utils
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.security.cert.CertificateException
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.net.ssl.SSLException
import logging.ln
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class JsonRpcHttpReaderClient @Inject constructor(
    private val mAnalyticsTracker: Analytics,
    private val mObservabilityAdapter: ReaderObservabilityAdapterApi,
    private val mJsonRpcLogger: JsonRpcLogger,
    client: OkHttpClient,
    private val mDeviceInformation: DeviceInformation,
    private val mEnvironmentHandler: EnvironmentHandler,
) : JsonRpcReaderClient() {

    private val mHttpClient: OkHttpClient

    init {
        val clientBuilder = client.newBuilder()

        // In proxy mode all requests go through an HTTP proxy whose port is parsed with
        // Utils.asInt from StringUtils.getAltString.
        if (ReaderModuleCoreState.isProxyMode()) {
            val port = Utils.asInt(StringUtils.getAltString("", "8888"))
            val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress("", port))

            clientBuilder.proxy(proxy)
        }

        mHttpClient = clientBuilder.build()
    }

    public override fun doJSONRequest(paramJSONObject: JSONObject, service: String, method: String,
                                      baseUrl: String, jsonRpcAccessToken: String?): JSONObject {
        // newBuilder copies the base configuration, so the timeout and interceptors set below
        // apply only to this call and don't accumulate on mHttpClient.
        val clientBuilder = mHttpClient.newBuilder()

        val interceptors = clientBuilder.interceptors()

        // Device, client and locale headers go on every request; in SDK mode the client ID and
        // version name headers carry fixed values instead of the host app's bundle identifier and
        // version name.
        val requestBuilder = Request.Builder()
            .url(baseUrl + service)
            .addHeader("Content-Type", CONTENT_TYPE_JSON)
            .addHeader("Accept", CONTENT_TYPE_JSON)
            .addHeader("User-Agent", USER_AGENT_NAME)
            .addHeader("x-sumup-device-id", mDeviceInformation.deviceId)
            .addHeader("x-sumup-device-model", mDeviceInformation.deviceModel)
            .addHeader("x-sumup-device-manufacturer", mDeviceInformation.deviceManufacturer)
            .addHeader("x-sumup-device-system-name", mDeviceInformation.deviceName)
            .addHeader("x-sumup-device-system-version", mDeviceInformation.systemVersion)
            .addHeader("x-sumup-client-id", if (ReaderModuleCoreState.Instance().isSDK()) "com.fenvevo.merchant.reader.sdk" else mDeviceInformation.bundleIdentifier)
            .addHeader("x-sumup-client-version-code", Integer.toString(mDeviceInformation.appVersionCode))
            .addHeader("x-sumup-client-version-name", if (ReaderModuleCoreState.Instance().isSDK()) "5.0.3" else mDeviceInformation.appVersionName)
            .addHeader("Accept-Language", Locale.getDefault().toString())

        // The token is sent as the raw Authorization value with no scheme prefix added here; with
        // no token the header is omitted.
        if (jsonRpcAccessToken != null) {
            requestBuilder.addHeader(AUTHORIZATION_KEY, jsonRpcAccessToken)
        }

        // The current order's client transaction ID is sent as X-Transaction-Id; null or empty IDs
        // are skipped by TextUtils.isEmpty.
        val transactionId = OrderModel.Instance().clientUniqueTransactionId

        if (!TextUtils.isEmpty(transactionId)) {
            requestBuilder.addHeader("X-Transaction-Id", transactionId)
        }

        // The first matching branch wins. A hardware URL gets 60 s even for payment calls; payment
        // with getTransactionStatus gets 20 s because it is checked before the broader
        // payment-or-checkout rule of 160 s; checkout under any service also gets 160 s; auth gets
        // 20 s; all else gets the 10000 ms default.
        if (baseUrl.contains(mEnvironmentHandler.hardwareUrl)) {
            clientBuilder.readTimeout(60, TimeUnit.SECONDS)
        } else if (service == "payment" && method == "getTransactionStatus") {
            clientBuilder.readTimeout(20, TimeUnit.SECONDS)
        } else if (service == "payment" || method == "checkout") {
            clientBuilder.readTimeout(160, TimeUnit.SECONDS)
        } else if (service == "auth") {
            clientBuilder.readTimeout(20, TimeUnit.SECONDS)
        } else {
            clientBuilder.readTimeout(TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT.toLong(), TimeUnit.MILLISECONDS)
        }

        // Every request gets the screen-and-reader interceptor with the hardware URL; login calls
        // also get LoginInterceptor, added after it.
        interceptors.add(ScreenAndReaderCommandsInterceptor(mObservabilityAdapter, mEnvironmentHandler.hardwareUrl))

        if (method == "login") {
            interceptors.add(LoginInterceptor())
        }

        val httpClient = clientBuilder.build()

        requestBuilder.method("POST",
            paramJSONObject.toString().toRequestBody(MEDIA_TYPE_JSON))

        requestBuilder.build()

        try {
            val response = httpClient.newCall(requestBuilder.build()).execute()

            val statusCode = response.code

            // HTTP 515 counts as server maintenance: it is logged with error code 515, the
            // response is closed, and a JsonRpcException with that code is thrown without reading
            // the body.
            if (statusCode == 515) {
                val jsonRpcException = JsonRpcException("Server Maintenance")
                jsonRpcException.errorCode = 515

                mJsonRpcLogger.logCubeResult(baseUrl, statusCode, paramJSONObject, null, jsonRpcException.errorCode)

                response.close()

                throw jsonRpcException
            } else {
                val responseString: String = response.body!!.string()
                var parseError: Exception? = null
                var json: JSONObject? = null

                // A parse failure is kept rather than thrown so its class can be logged; json
                // stays null.
                try {
                    json = JSONObject(responseString)
                } catch (e: Exception) {
                    parseError = e
                }

                // && binds tighter than ||, so this rejects an unparseable body or one whose
                // result field exists but fails resultIsValidJSON; a body with no result key, such
                // as an error object, is returned as is.
                if (json == null || json.has("result") && !resultIsValidJSON(json)) {
                    Objects.toString(json)

                    // When the body parsed but result was invalid, JSONException is logged as the
                    // error class; otherwise the parser's own exception class.
                    mJsonRpcLogger.logCubeResultFromJsonResponse(baseUrl, response.code, paramJSONObject, if(parseError == null) JSONException::class.java else parseError.javaClass, json)

                    throw JsonRpcException(Utils.getString(R.string.sumup_error_unexpected_response))
                }

                mJsonRpcLogger.logCubeResultFromJsonResponse(baseUrl, response.code, paramJSONObject, null, json)

                return json
            }
        } catch (e: IOException) {
            // Certificate failures are an SSLException or an IOException caused by a
            // CertificateException; they are tracked in analytics with class name and message and
            // surface with the certificate error text.
            if (e.cause is CertificateException || e is SSLException) {
                ln(e.javaClass.simpleName)

                val exceptionClassName = e.javaClass.simpleName + ": " + e.message
                AppMonitoringTracking.trackCertificateExceptionCaught(mAnalyticsTracker, exceptionClassName)

                val jsonRpcException = JsonRpcException(Utils.getString(R.string.sumup_app_certificate_error), e)

                mJsonRpcLogger.logCubeResult(baseUrl, null, paramJSONObject, e.javaClass, jsonRpcException.errorCode)

                throw jsonRpcException
            } else {
                // Other I/O failures are marked with setIOException(true), so callers that check
                // it can tell them apart from server or parsing errors.
                val jsonRpcException = JsonRpcException(Utils.getString(R.string.sumup_error_io), e)
                jsonRpcException.setIOException(true)

                mJsonRpcLogger.logCubeResult(baseUrl, null, paramJSONObject, IOException::class.java, null)

                throw jsonRpcException
            }
        } catch (e: Exception) {
            // A JsonRpcException raised in the try block passes through unchanged, keeping its
            // message and code; any other exception is logged by class and wrapped with the
            // unexpected-response message.
            if (e is JsonRpcException) {
                throw e
            } else {
                mJsonRpcLogger.logCubeResult(baseUrl, null, paramJSONObject, e.javaClass, null)

                throw JsonRpcException(Utils.getString(R.string.sumup_error_unexpected_response), e)
            }
        }
    }

    companion object {
        @Suppress("SpellCheckingInspection")
        private const val AUTHORIZATION_KEY = "Authorization"
        private const val CONTENT_TYPE_JSON = "application/json"
        private const val TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT = 10000

        @Suppress("SpellCheckingInspection")
        private val MEDIA_TYPE_JSON = (CONTENT_TYPE_JSON + "; charset=utf-8").toMediaType()

        @Suppress("SpellCheckingInspection")
        private const val JSON_INDENTATION_SPACES = 3
        @Suppress("SpellCheckingInspection")
        private val USER_AGENT_NAME = ((if (ReaderModuleCoreState.Instance().isSDK()) "examplepaysdk" else "examplepay") + "/5.0.3 android/" + Build.VERSION.RELEASE)

        /**
         * Accepts result when its string form parses as a JSON object or array, equals ok in any
         * letter case, or gives a non-null value from jsonUtil.getBool; a ClassCastException there
         * counts as invalid. For example, a result of OK passes through the case-insensitive
         * check.
         */
        @JvmStatic
        fun resultIsValidJSON(jsonObject: JSONObject): Boolean {
            val strResult = jsonUtil.getString(jsonObject, "result")

            try {
                JSONObject(strResult)
            } catch (e: JSONException) {
                try {
                    JSONArray(strResult)
                } catch (ignored: JSONException) {
                    return if (strResult.equals("ok", ignoreCase = true)) {
                        true
                    } else {
                        try {
                            jsonUtil.getBool(jsonObject, "result", null) != null
                        } catch (ignored: ClassCastException) {
                            false
                        }
                    }
                }
            }

            return true
        }
    }
}
