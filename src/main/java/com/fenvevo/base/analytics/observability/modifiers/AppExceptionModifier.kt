/*
 * Marks exceptions with a boolean is_exception flag, built once on first read. The network
 * attribute mapper filters this key out.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import javax.inject.Inject

internal class AppExceptionModifier @Inject constructor() : ExceptionModifier {
    override val parameters: Map<String, LogParameterValue> by lazy {
        mapOf(
            "is_exception" to LogParameterValue.BooleanLiteral(true),
        )
    }
}
