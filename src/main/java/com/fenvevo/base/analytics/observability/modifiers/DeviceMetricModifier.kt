/*
 * Supplies to metrics the device attributes shared with the event modifier: OS type, device kind
 * and major OS version. Device information and the context resources are read once, on first
 * access.
 */
package com.fenvevo.base.analytics.observability.modifiers

import android.content.Context
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import com.fenvevo.base.common.config.model.DeviceInformation
import dagger.Lazy

class DeviceMetricModifier @Inject constructor(
    private val deviceInformation: Lazy<DeviceInformation>,
    @ApplicationContext private val context: Context,
) : MetricModifier {
    override val parameters: Map<String, LogParameterValue> by lazy {
        deviceInformation.get().baseInfo(context)
    }
}
