/*
 * Maps a merchant country code to the page of automatic-receipt privacy rules, and falls back to
 * the default page for any other code.
 */
package com.fenvevo.merchant.reader.autoreceipt

internal object PrivacyRulesUrlResolver {

    private val urlsMap = mapOf(
        "CL" to "https://www.payments.example/es-cl/reglas-recibos-automaticos/",
        "FR" to "https://www.payments.example/fr-fr/regles-recus-automatiques/",
        "IE" to "https://www.payments.example/en-ie/automatic-receipts-rules/",
        "IT" to "https://www.payments.example/it-it/regole-ricevute-automatiche/",
        "ES" to "https://www.payments.example/es-es/reglas-recibos-automaticos/",
        "UK" to "https://www.payments.example/en-gb/automatic-receipts-rules/"
    )

    private const val defaultRuleUrl = "https://www.payments.example/en-gb/automatic-receipts-rules/"

    @JvmStatic
    fun resolvePrivacyRulesUrl(merchantCountryCode: String): String {
        // The lookup is exact and case-sensitive, so any code outside the six keys, lowercase ones
        // included, gets defaultRuleUrl.
        return urlsMap[merchantCountryCode] ?: defaultRuleUrl
    }

}
