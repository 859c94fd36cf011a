/*
 * Relays page-load events from a WebView to an optional bridge: a page start shows progress, a
 * finish hides it, and a load error passes on its description. With no bridge set, each callback
 * does nothing beyond what the superclass does.
 */
package com.fenvevo.base.common.webview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import javax.inject.Inject

class BaseChromeClient @Inject constructor() : WebViewClient() {
    private var baseWebViewBridge: BaseWebViewBridge? = null

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        baseWebViewBridge?.showProgress()
    }

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        baseWebViewBridge?.hideProgress()
    }

    /**
     * Unlike the other two callbacks, this one does not call the superclass.
     */
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String?
    ) = baseWebViewBridge?.onReceiveError(description) ?: Unit

    fun setWebViewBridge(webViewBridge: BaseWebViewBridge?) {
        baseWebViewBridge = webViewBridge
    }
}
