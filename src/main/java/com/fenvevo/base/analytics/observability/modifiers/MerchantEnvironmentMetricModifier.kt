/*
 * Supplies metrics with the shared base parameters, the server environment and the merchant
 * country, which baseInfo builds from the environment handler and the user details provider.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import javax.inject.Inject
import dagger.Lazy
/**
 * Both dependencies are wrapped in dagger Lazy, so they are created on the first read of
 * parameters rather than when this modifier is injected.
 */
class MerchantEnvironmentMetricModifier @Inject constructor(
    private val userDetailsProvider: Lazy<UserDetailsProvider>,
    private val environmentHandler: Lazy<EnvironmentHandler>,
) : MetricModifier {
    override val parameters: Map<String, LogParameterValue>
        get() = baseInfo(
            environmentHandler.get(),
            userDetailsProvider.get(),
        )
}
