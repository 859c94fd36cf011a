package com.fenvevo.base.common.webview

import org.json.JSONObject

/**
 * The screen behind a web view: told of page progress, errors and the page's messages.
 */
interface BaseWebViewBridge {
    fun showProgress()

    fun hideProgress()

    fun onReceiveError(message: String)

    fun onWebMessageReceived(message: JSONObject)
}
