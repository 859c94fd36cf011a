/*
 * Records when remote config was last fetched successfully, as a long millisecond value, on
 * exceptions, events and traces.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject

class RemoteConfigModifier @Inject constructor(
    private val remoteConfig: RemoteConfig,
) : ExceptionModifier, EventModifier, TraceModifier {
    /**
     * Read from RemoteConfig on each access, so later fetches are reflected without re-injecting
     * this modifier.
     */
    override val parameters: Map<String, LogParameterValue>
        get() = mapOf(
            "firebase.remote_config_last_fetch_time" to LogParameterValue.LongLiteral(remoteConfig.lastSuccessfulFetchTimeMillis()),
        )
}
