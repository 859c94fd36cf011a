// Stand-in for the card-payment SDK's analytics-kit BaseRemoteConfig, which is not part of this
// source tree: the remote configuration that the app's own configuration types extend.
package com.fenvevo.analyticskit

interface BaseRemoteConfig : RemoteConfig
