/*
 * Turns login-flow outcomes into metrics, events and exception reports on the injected
 * ObservabilityProvider. Every login step goes through one label builder and is sent as a
 * "mobile_login_steps" metric, then as an event that adds error details when a throwable is given.
 * Failed authentication reuses this path with fixed values. The login result is sent as a metric
 * only, while the foreground token check sends both an event and a metric with the same
 * parameters.
 */
package com.fenvevo.merchant.reader.identitylib.observability

import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.util.LocaleUtils
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import java.util.Locale
import javax.inject.Inject

class IdentityObservabilityLoggerImpl @Inject constructor(
    private val observabilityProvider: ObservabilityProvider,
    private val localeUtils: LocaleUtils,
) : IdentityObservabilityLogger {
    private fun createMobileLoginStepMetricLabels(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean,
    ): Map<String, LogParameterValue> {
        // New auth logins are tagged "app_auth" and all others "cube".
        val loginVersion =
            if (isNewAuthLogin) {
                "app_auth"
            } else {
                "cube"
            }
        return mapOf(
            "login_version" to LogParameterValue.StringLiteral(loginVersion),
            "failed_step" to LogParameterValue.StringLiteral(step),
            "auto_login" to LogParameterValue.BooleanLiteral(isAutoLogin),
            "country_code" to LogParameterValue.StringLiteral(country ?: Locale.getDefault().country),
            "success" to LogParameterValue.BooleanLiteral(isSuccess),
            "logger" to LogParameterValue.StringLiteral("observabilitykit"),
        )
    }

    override fun logLoginMobileSteps(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean,
        error: Throwable?,
    ) {
        // A missing country is taken from LocaleUtils' current locale, so a null with locale de_DE
        // yields "DE".
        val countryCode = country ?: localeUtils.currentLocale().country
        val metricLabels =
            createMobileLoginStepMetricLabels(isAutoLogin, step, countryCode, isSuccess, isNewAuthLogin)

        observabilityProvider.metricLogger.logMetricSupport(
            LogMetric(
                key = "mobile_login_steps",
                parameters = metricLabels,
            ),
        )
        // The event level depends only on whether error is null. success=true with an error still
        // logs ERROR, and a failure without one logs INFO.
        val errorParameters = if (null != error) createErrorParameters(error) else null
        observabilityProvider.eventLogger.logEventSupport(
            LogEvent(
                key = "mobile_login_steps",
                parameters = metricLabels + (errorParameters ?: emptyMap()),
                level = if (error == null) LogLevel.INFO else LogLevel.ERROR,
            ),
        )
    }

    override fun logFailedAuth(errorDomain: Throwable?) {
        errorDomain.toString()
        // Reported as a failed, manual, new-auth "auth" step, with the country resolved from the
        // locale.
        logLoginMobileSteps(
            isAutoLogin = false,
            step = "auth",
            country = null,
            isSuccess = false,
            isNewAuthLogin = true,
            error = errorDomain,
        )
    }

    override fun logLoginResult(isSuccessful: Boolean) {
        // Only a metric is sent, and no event accompanies the login result.
        observabilityProvider.metricLogger.logMetricSupport(
            LogMetric(
                key = "mobile_login",
                parameters = hashMapOf(
                    "success" to LogParameterValue.BooleanLiteral(isSuccessful),
                ),
            ),
        )
    }

    /**
     * Same shape as the auth contract's helper: the class name goes under error_domain and the
     * cause string under error_reason.
     */
    private fun createErrorParameters(error: Throwable?): Map<String, LogParameterValue> {
        val domain = "error_domain" to error?.javaClass?.toString().observabilityStringValueOrEmpty()
        val reason = "error_reason" to error?.cause?.toString().observabilityStringValueOrEmpty()
        return mapOf(domain, reason)
    }

    override fun logAccessTokenCheck(isSuccessful: Boolean) {
        // One map feeds both records, so the event and the metric carry the same success label
        // under the same descriptive key.
        val parameters: Map<String, LogParameterValue> = hashMapOf(
            "success" to LogParameterValue.BooleanLiteral(isSuccessful),
        )

        val accessTokenCheckEvent: LogEvent =
            LogEvent(
                key = "ACCESSTOKEN: Check is valid when coming to foreground",
                parameters = parameters,
                level = LogLevel.INFO,
            )

        val accessTokenCheckMetric: LogMetric =
            LogMetric(
                key = "ACCESSTOKEN: Check is valid when coming to foreground",
                parameters = parameters,
            )

        // Unlike the other methods, this one logs the event before the metric.
        observabilityProvider.eventLogger.logEventSupport(accessTokenCheckEvent)
        observabilityProvider.metricLogger.logMetricSupport(accessTokenCheckMetric)
    }

    override fun logException(name: String, throwable: Throwable) {
        // Passes the name through as the exception key, with no extra parameters.
        observabilityProvider.exceptionLogger.logExceptionSupport(
            LogException(
                key = name,
                throwable = throwable,
            ),
        )
    }
}
