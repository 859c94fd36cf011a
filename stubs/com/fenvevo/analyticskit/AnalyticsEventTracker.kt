// Stand-in for the card-payment SDK's analytics-kit event tracking, which is not part of this
// source tree. Only the members the tree calls.
package com.fenvevo.analyticskit

import android.os.Bundle

interface AnalyticsEventTracker {
    fun trackEvent(eventName: String, params: Bundle?)
}

/** The analytics the SDK reports its events to. */
interface Analytics : AnalyticsEventTracker
