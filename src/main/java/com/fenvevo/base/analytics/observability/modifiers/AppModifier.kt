/*
 * Builds the app attributes attached to events, exceptions and traces: app version name, bundle
 * identifier and service name, plus the numeric build version. The map is computed once, on first
 * access, and only then is DeviceInformation obtained from the Dagger Lazy.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject
import dagger.Lazy

// Adds app information to events, exceptions and traces
internal class AppModifier @Inject constructor(
    private val deviceInformation: Lazy<DeviceInformation>,
) : EventModifier, ExceptionModifier, TraceModifier {
    override val parameters: Map<String, LogParameterValue> by lazy {
        // Map plus keeps the right-hand value when keys clash, but the build version key is not
        // among the base keys, so it only extends the map.
        deviceInformation.get().baseInfo() +
            mapOf(
                "sumup.app.build_version" to LogParameterValue.IntLiteral(
                    deviceInformation.get().appVersionCode,
                ),
            )
    }
}

// Attributes shared by the app modifiers
internal fun DeviceInformation.baseInfo(): Map<String, LogParameterValue> {
    // The service name is a constant; it is not read from device information.
    return mapOf(
        "sumup.app.version" to LogParameterValue.StringLiteral(appVersionName),
        "sumup.app.id" to LogParameterValue.StringLiteral(bundleIdentifier),
        "service.name" to LogParameterValue.StringLiteral("merchant-app"),
    )
}
