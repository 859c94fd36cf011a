/*
 * Reports auth-library outcomes to the ObservabilityProvider injected here. Each token refresh
 * result is logged twice under the key "mobile_identity_token_refresh": first as a metric with
 * only the success and error_type labels, then as an event that adds error details. The event's
 * level is ERROR whenever an error object is present. Two overloads take either a raw Throwable or
 * an AuthErrorBase value, and unexpected errors go straight to the exception logger.
 */
package com.fenvevo.merchant.reader.identitylib.observability

import auth.error.AuthErrorBase
import auth.error.ExpiredState
import auth.error.RevokedState
import auth.error.TimeoutState
import auth.logging.PaymentMethodsRecomposer
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import javax.inject.Inject

internal class AppAuthObservabilityLoggingContract @Inject constructor(
    private val observabilityProvider: ObservabilityProvider,
) : PaymentMethodsRecomposer {
    /**
     * With a Throwable, a failed refresh is always labelled "invalid_token", whatever the
     * throwable is. The level follows errorDomain, not isSuccess, so isSuccess=false with
     * errorDomain=null logs an INFO event.
     */
    override fun logTokenRefreshResult(isSuccess: Boolean, errorDomain: Throwable?) {
        val metricLabels = mapOf(
            "success" to LogParameterValue.BooleanLiteral(isSuccess),
            "error_type" to when {
                isSuccess -> LogParameterValue.Empty
                else -> LogParameterValue.StringLiteral("invalid_token")
            },
        )
        observabilityProvider.metricLogger.logMetricSupport(
            LogMetric(
                key = "mobile_identity_token_refresh",
                parameters = metricLabels,
            ),
        )

        // Error fields are added only for a non-null throwable, and their keys differ from the
        // metric labels, so the map sum keeps all of them.
        val errorParameters = if (null != errorDomain) createErrorParameters(errorDomain) else null
        observabilityProvider.eventLogger.logEventSupport(
            LogEvent(
                key = "mobile_identity_token_refresh",
                parameters = metricLabels + (errorParameters ?: emptyMap()),
                level = if (errorDomain == null) LogLevel.INFO else LogLevel.ERROR,
            ),
        )
    }

    override fun logTokenRefreshResult(isSuccess: Boolean, tokenError: AuthErrorBase?) {
        // Maps the typed error to the error_type label. Null becomes "n/a", but a successful
        // result sends Empty instead of this value.
        val errorDomain = when (tokenError) {
            null -> "n/a"
            RevokedState -> "other"
            TimeoutState -> "network"
            ExpiredState -> "invalid_token"
        }
        val metricLabels = mapOf(
            "success" to LogParameterValue.BooleanLiteral(isSuccess),
            "error_type" to when {
                isSuccess -> LogParameterValue.Empty
                else -> LogParameterValue.StringLiteral(errorDomain)
            },
        )

        observabilityProvider.metricLogger.logMetricSupport(
            LogMetric(
                key = "mobile_identity_token_refresh",
                parameters = metricLabels,
            ),
        )

        observabilityProvider.eventLogger.logEventSupport(
            LogEvent(
                key = "mobile_identity_token_refresh",
                parameters = metricLabels + ("reason" to tokenError?.message.observabilityStringValueOrEmpty()),
                level = if (tokenError == null) LogLevel.INFO else LogLevel.ERROR,
            ),
        )
    }

    /**
     * error_domain is the throwable's class as Class.toString prints it (for example "class
     * java.io.IOException"). error_reason is the cause's string form, not the throwable's own
     * message.
     */
    private fun createErrorParameters(error: Throwable?): Map<String, LogParameterValue> {
        val domain = "error_domain" to error?.javaClass?.toString().observabilityStringValueOrEmpty()
        val reason = "error_reason" to error?.cause?.toString().observabilityStringValueOrEmpty()
        return mapOf(domain, reason)
    }

    override fun logUnexpectedError(name: String, throwable: Throwable) {
        observabilityProvider.exceptionLogger.logExceptionSupport(
            LogException(
                key = name,
                throwable = throwable,
            ),
        )
    }
}
