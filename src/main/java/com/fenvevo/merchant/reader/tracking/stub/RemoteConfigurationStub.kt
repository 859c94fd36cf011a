package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.analyticskit.RemoteConfig

/**
 * The SDK build's remote configuration: it fetches nothing and answers with the SDK's defaults (feature
 * configurations as JSON): the transaction result screens of the tx-result module are on for everybody.
 */
class RemoteConfigurationStub : RemoteConfig {
    private val defaults = mapOf("transaction_result_screens_v2" to """{"enabled":true}""")

    override fun boolForIdentifier(identifier: String): Boolean = defaults[identifier].toBoolean()

    override fun stringForIdentifier(identifier: String): String? = defaults[identifier]

    override fun lastSuccessfulFetchTimeMillis(): Long = 0L
}
