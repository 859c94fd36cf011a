/*
 * Wraps Android's Uri parsing behind an injectable class that parses strings, reads a URL's host
 * and strips a URL's query string.
 */
package com.fenvevo.base.common.network

import android.net.Uri
import javax.inject.Inject

class UriWrapper @Inject constructor() {

    fun clearQuery(url: String): String {
        return Uri.parse(url).buildUpon().clearQuery().build().toString()
    }

    fun parse(uriString: String): Uri {
        return Uri.parse(uriString)
    }

    fun host(url: String): String? {
        return Uri.parse(url).host
    }
}
