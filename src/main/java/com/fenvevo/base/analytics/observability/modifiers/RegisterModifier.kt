/*
 * Adds the device serial to exceptions, events and traces only while the app is configured as a
 * register app, and contributes no parameters otherwise.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject

class RegisterModifier @Inject constructor(
    private val configProvider: ConfigProvider,
) : ExceptionModifier, EventModifier, TraceModifier {
    override val parameters: Map<String, LogParameterValue>
        get() = if (configProvider.isRegisterApp) {
            mapOf(
                "sumup.register.serial" to LogParameterValue.StringLiteral(deviceSerial),
            )
        } else {
            emptyMap()
        }
}
