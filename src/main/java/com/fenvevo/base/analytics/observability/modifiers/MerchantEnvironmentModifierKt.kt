/*
 * Holds the parameter map shared by both merchant environment modifiers, with the server
 * environment name and the merchant's business country code.
 */
@file:JvmName("MerchantEnvironmentModifierKt")

package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.observabilitylib.core.LogParameterValue

/**
 * Only the first character is upper-cased, so an environment named "staging" is sent as "Staging",
 * and an empty name stays empty.
 */
internal fun baseInfo(
    environmentHandler: EnvironmentHandler,
    userDetailsProvider: UserDetailsProvider,
): Map<String, LogParameterValue> =
    mapOf(
        "sumup.server.environment" to LogParameterValue.StringLiteral(
            environmentHandler.environmentName
                .replaceFirstChar { it.uppercase() },
        ),
        "sumup.merchant.country" to userDetailsProvider.businessCountryCode.observabilityStringValueOrEmpty(),
    )
