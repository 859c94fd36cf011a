package com.fenvevo.base.common.environment

/**
 * The server environment the SDK talks to and its addresses.
 */
interface EnvironmentHandler {
    val environmentName: String
    val apiGatewayUrl: String
    val otelCollectorUrl: String
    val hardwareUrl: String
}
