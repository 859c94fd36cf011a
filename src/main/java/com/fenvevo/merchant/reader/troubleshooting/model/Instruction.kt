/*
 * Title string resource with an optional description resource, null when none.
 */
package com.fenvevo.merchant.reader.troubleshooting.model

import androidx.annotation.StringRes

data class Instruction(
    @StringRes val title: Int,
    @StringRes val description: Int? = null
) {
}
