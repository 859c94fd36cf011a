/*
 * Supplies the shared app attributes to metrics. Device information is resolved through the Dagger
 * Lazy only when the parameters are first read, and the lazy delegate caches the resulting map.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import javax.inject.Inject
import com.fenvevo.base.common.config.model.DeviceInformation
import dagger.Lazy

internal class AppMetricModifier @Inject constructor(
    private val deviceInformation: Lazy<DeviceInformation>,
) : MetricModifier {
    override val parameters: Map<String, LogParameterValue> by lazy {
        deviceInformation.get().baseInfo()
    }
}
