/*
 * Asks the package manager whether any installed activity resolves an intent, so that callers
 * start an intent only when something can receive it.
 */
package com.fenvevo.base.common.util

import android.content.Context
import android.content.Intent
import com.fenvevo.base.common.config.ConfigProvider
import javax.inject.Inject

class OSUtils @Inject constructor(private val context: Context, private val configProvider: ConfigProvider) {
    /** Whether an installed app takes [intent]. */
    fun canHandle(intent: Intent): Boolean = intent.resolveActivity(context.packageManager) != null
}
