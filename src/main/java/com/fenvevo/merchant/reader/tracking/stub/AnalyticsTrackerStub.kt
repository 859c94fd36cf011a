package com.fenvevo.merchant.reader.tracking.stub

import android.os.Bundle
import com.fenvevo.analyticskit.Analytics
import logging.logDebug

/** The SDK build's analytics: the host app keeps its own, so events go to the SDK's debug log only. */
class AnalyticsTrackerStub : Analytics {
    override fun trackEvent(eventName: String, params: Bundle?) = logDebug("$eventName ${params ?: ""}")
}
