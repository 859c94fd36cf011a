// Stand-in for the card-payment SDK's analytics-kit RemoteConfig (remote feature flags), which is
// not part of this source tree. Only the members the tree calls.
package com.fenvevo.analyticskit

import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration

/**
 * Remote configuration values by identifier. Implementations answer from the values they hold.
 */
interface RemoteConfig {
    fun boolForIdentifier(identifier: String): Boolean

    fun stringForIdentifier(identifier: String): String?

    fun lastSuccessfulFetchTimeMillis(): Long

    /** The value of the last fetch, as held. */
    fun cachedStringForIdentifier(identifier: String): String? = stringForIdentifier(identifier)

    /** A feature's configuration: the value is its JSON (see [RemoteFeatureConfiguration]). */
    fun remoteFeatureConfigurationForIdentifier(identifier: String): RemoteFeatureConfiguration? =
        stringForIdentifier(identifier)?.let { RemoteFeatureConfiguration.fromJson(it) }
}
