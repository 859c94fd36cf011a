package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import javax.inject.Inject
import x6.a_2

class MerchantEnvironmentMetricModifier @Inject constructor(
    private val userDetailsProvider: a_2<UserDetailsProvider>,
    private val environmentHandler: a_2<EnvironmentHandler>,
) : MetricModifier {
    /**
     * Only the environment and country from baseInfo, without the merchant code and category keys
     * that the other modifier adds.
     */
    override val parameters: Map<String, LogParameterValue>
        get() = baseInfo(
            environmentHandler.get(),
            userDetailsProvider.get(),
        )
}
