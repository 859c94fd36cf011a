/*
 * Builds the device attributes attached to events, exceptions and traces. The Context overload of
 * baseInfo supplies the OS and device-kind fields that metrics also use. This class adds the id,
 * model, manufacturer, preferred ABI and full OS version on top of those. The whole map is built
 * on first read and then cached by the lazy delegate.
 */
package com.fenvevo.base.analytics.observability.modifiers

import android.content.Context
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.R
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import dagger.Lazy

class DeviceModifier @Inject constructor(
    private val deviceInformation: Lazy<DeviceInformation>,
    @ApplicationContext private val context: Context,
) : EventModifier, ExceptionModifier, TraceModifier {
    override val parameters: Map<String, LogParameterValue> by lazy {
        // Common information
        deviceInformation.get().baseInfo(context) +
            // Device information
            mapOf(
                "device.id" to LogParameterValue.StringLiteral(
                    deviceInformation.get().deviceId,
                ),
                "device.model.identifier" to LogParameterValue.StringLiteral(
                    deviceInformation.get().deviceModel,
                ),
                "device.manufacturer" to LogParameterValue.StringLiteral(
                    deviceInformation.get().deviceManufacturer,
                ),
                "device.supported_abis" to
                    deviceInformation.get().preferredAbi.observabilityStringValueOrEmpty(),
                "os.version" to LogParameterValue.StringLiteral(
                    deviceInformation.get().systemVersion,
                ),
            )
    }
}

internal fun DeviceInformation.baseInfo(
    context: Context,
): Map<String, LogParameterValue> {
    return mapOf(
        "os.type" to LogParameterValue.StringLiteral(
            systemName.lowercase(),
        ),
        "sumup.device.kind" to LogParameterValue.StringLiteral(
            if (context.resources.getBoolean(R.bool.isTablet)) {
                "tablet"
            } else {
                "phone"
            },
        ),
        "os.version.major" to systemVersion
            .split(".")
            .first()
            .observabilityStringValueOrEmpty(),
    )
}
