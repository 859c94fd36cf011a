/*
 * An injectable wrapper that percent-decodes strings through Android's Uri.decode.
 */
package com.fenvevo.base.common.util

import android.net.Uri
import javax.inject.Inject

class UriUtils
@Inject
constructor() {

    fun decode(encodedString: String): String {
        return Uri.decode(encodedString)
    }
}
