/*
 * Handles the broadcast sent after an app is picked to share a receipt and reports a share_receipt
 * analytics event naming the chosen app's package.
 */
package com.fenvevo.merchant.reader.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenvevo.analyticskit.Analytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class ShareReceiptReceiver : Hilt_ShareReceiptReceiver() {

    @Inject
    lateinit var analytics: Analytics

    override fun onReceive(context: Context, intent: Intent) {
        // Must run first because the Hilt-generated base class injects analytics there; without it
        // the lateinit field is uninitialised.
        super.onReceive(context, intent)
        // The chooser names the picked app by its ComponentName; "unknown" when the extra is missing.
        val componentName = (intent.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName)?.packageName ?: "unknown"
        analytics.trackEvent(
            "receipt_screen",
            Bundle().apply {
                putString("screen", "receipt_screen")
                putString("action", "share_receipt")
                // The result is fixed to success; this receiver has no failure path.
                putString("share_result", "success")
                putString("shared_app_name", componentName)
            },
        )
    }
}
