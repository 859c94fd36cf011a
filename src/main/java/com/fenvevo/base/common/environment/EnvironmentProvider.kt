/*
 * Resolves the current environment name and looks up each address under a key prefixed with that
 * name, so changing the stored environment switches all three addresses at once.
 */
package com.fenvevo.base.common.environment

import android.content.Context
import com.fenvevo.base.common.config.ConfigProvider

/**
 * The environment stored in [EnvironmentStorage], else the build's default one. Its addresses are
 * settings in the same storage (empty until set).
 */
class EnvironmentProvider(
    private val context: Context,
    private val configProvider: ConfigProvider,
    private val environmentStorage: EnvironmentStorage,
) : EnvironmentHandler {
    /**
     * Recomputed on every read, so a newly stored environment takes effect without rebuilding this
     * object.
     */
    override val environmentName: String
        get() = environmentStorage.getEnvironmentName() ?: configProvider.defaultEnvironment

    override val apiGatewayUrl: String
        get() = url(KEY_API_GATEWAY_URL)

    override val otelCollectorUrl: String
        get() = url(KEY_OTEL_COLLECTOR_URL)

    override val hardwareUrl: String
        get() = url(KEY_HARDWARE_URL)

    /**
     * For an environment named "staging" the API gateway key is "staging_api_gateway_url"; a
     * missing entry gives the empty string.
     */
    private fun url(key: String): String = environmentStorage.getString("${environmentName}_$key").orEmpty()

    companion object {
        const val KEY_API_GATEWAY_URL = "api_gateway_url"
        const val KEY_OTEL_COLLECTOR_URL = "otel_collector_url"
        const val KEY_HARDWARE_URL = "hardware_url"
    }
}
