/*
 * Hands JSON messages that page JavaScript sends through send to the bridge set via
 * setWebViewBridge, as parsed objects.
 */
package com.fenvevo.base.common.webview

import android.webkit.JavascriptInterface
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class BaseJSInterface @Inject constructor() {

    var baseWebViewBridge: BaseWebViewBridge? = null

    @JavascriptInterface
    fun send(jsonString: String) {
        try {
            val jsonObject = JSONObject(jsonString)

            baseWebViewBridge?.onWebMessageReceived(jsonObject)
        } catch (exception: JSONException) {
            baseWebViewBridge?.onReceiveError("Error performing action")
        }
    }

    fun setWebViewBridge(webViewBridge: BaseWebViewBridge?) {
        this.baseWebViewBridge = webViewBridge
    }
}
