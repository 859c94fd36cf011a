package com.fenvevo.merchant.reader.tracking

import androidx.core.os.bundleOf
import com.fenvevo.analyticskit.Analytics

/** Events about the app's health. */
object AppMonitoringTracking {
    /** A TLS certificate failed on a call. */
    @JvmStatic
    fun trackCertificateExceptionCaught(analytics: Analytics, exceptionClassName: String) =
        analytics.trackEvent("certificate_exception_caught", bundleOf("exception" to exceptionClassName))
}
