/*
 * Flattens the parameters of every injected modifier into one OpenTelemetry Attributes object and
 * skips the keys in the exclusion list. A single builder is threaded through the fold and built
 * once at the end. Each value is written with the put overload that fits its literal type, so
 * booleans and numbers keep their kind. Any other value is written through its raw value.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.Modifier
import io.opentelemetry.api.common.Attributes
import javax.inject.Inject

internal class OtelNetworkAttributesMapperImpl @Inject constructor(
    private val modifiers: @JvmSuppressWildcards Set<@JvmSuppressWildcards Modifier>,
) : OtelNetworkAttributesMapper {

    /**
     * The exception flag is kept out of these attributes, so a modifier that only sets that flag
     * adds nothing here.
     */
    private val excludedAttributes by lazy {
        listOf(
            "is_exception",
        )
    }

    // Converts the parameters of all modifiers to OTEL attributes
    override fun fromModifiersToAttributes(): Attributes {
        return modifiers.fold(Attributes.builder()) { builder, modifier ->
            // Filter out attributes that are excluded
            val filteredParameters = modifier.parameters
                .filterKeys { it !in excludedAttributes }
            for (parameter in filteredParameters) {
                val key = parameter.key
                when (val value = parameter.value) {
                    is LogParameterValue.BooleanLiteral -> builder.put(key, value.value)
                    is LogParameterValue.FloatLiteral -> builder.put(key, value.value.toDouble())
                    is LogParameterValue.DoubleLiteral -> builder.put(key, value.value)
                    is LogParameterValue.IntLiteral -> builder.put(key, value.value.toLong())
                    is LogParameterValue.LongLiteral -> builder.put(key, value.value)
                    else -> builder.put(
                        key,
                        value.rawValue,
                    )
                }
            }
            // Every modifier adds to the same builder. With no modifiers, build returns an empty
            // Attributes.
            builder
        }.build()
    }
}
