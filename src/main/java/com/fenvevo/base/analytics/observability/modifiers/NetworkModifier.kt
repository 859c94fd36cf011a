/*
 * Adds the mobile network operator's country code, network code and display name to events,
 * exceptions and traces. It asks the system TelephonyManager on each access of parameters. If the
 * service cannot be obtained, each value is built from null through
 * observabilityStringValueOrEmpty.
 */
package com.fenvevo.base.analytics.observability.modifiers

import android.content.Context
import android.telephony.TelephonyManager
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NetworkModifier @Inject constructor(
    @ApplicationContext private val context: Context,
) : EventModifier, ExceptionModifier, TraceModifier {
    override val parameters: Map<String, LogParameterValue>
        get() {
            // The safe cast yields null instead of throwing when the service is missing or of
            // another type, and the ?. chains below then carry that null through.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // networkOperator is split at position three, so "310260" gives "310" and "260". An
            // empty operator string gives two empty parts.
            return mapOf(
                // Network Carrier Info, MCC (Mobile Country Code), MNC (Mobile Network Code)
                "net.host.carrier.mcc" to telephonyManager?.networkOperator?.take(3).observabilityStringValueOrEmpty(),
                "net.host.carrier.mnc" to telephonyManager?.networkOperator?.drop(3).observabilityStringValueOrEmpty(),
                "net.host.carrier.name" to telephonyManager?.networkOperatorName.observabilityStringValueOrEmpty(),
            )
        }
}
