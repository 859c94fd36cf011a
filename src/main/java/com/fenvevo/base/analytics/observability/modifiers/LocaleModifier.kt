/*
 * Attaches the current locale, rendered with toString, as a string parameter to events, exceptions
 * and traces.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.common.util.LocaleUtils
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject

class LocaleModifier @Inject constructor(
    private val localeUtils: LocaleUtils,
) : EventModifier, ExceptionModifier, TraceModifier {
    /**
     * The getter runs on each read, so a locale change appears in the next record without
     * re-injection.
     */
    override val parameters: Map<String, LogParameterValue>
        get() = mapOf("locale.id" to LogParameterValue.StringLiteral(localeUtils.currentLocale().toString()))
}
