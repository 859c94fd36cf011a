package com.fenvevo.base.analytics.tracking

import com.fenvevo.analyticskit.RemoteConfig

/** The remote flag that turns Mixpanel analytics on, read from the remote configuration. */
open class MixpanelAnalyticsFlag(protected val remoteConfiguration: RemoteConfig)
