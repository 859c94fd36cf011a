package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import javax.inject.Inject
import x6.DeviceInformationProvider

internal class AppMetricModifier @Inject constructor(
    private val deviceInformation: DeviceInformationProvider,
) : MetricModifier {
    /**
     * Metrics get only the base app info, without build version, read once on first access.
     */
    override val parameters: Map<String, LogParameterValue> by lazy {
        deviceInformation.get().baseInfo()
    }
}
