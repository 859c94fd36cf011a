/*
 * Picks the base address of the localized help-article site from the business country held in the
 * identity model. Each supported two-letter code maps to one locale path segment, such as de-AT or
 * es-PE. Every other value falls back to the en-GB path. Nothing is cached, because each call
 * reads businessCountryCode again, so the result follows whatever that property holds at call
 * time.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import javax.inject.Inject

class GetBaseSupportUrlByCountryUseCase @Inject constructor(
    private val identityModel: IdentityModel
) {
    operator fun invoke(): String {
        // Matching is exact string equality against the uppercase constants below. For example,
        // "DE" gives the de-DE path, while "de", "US" or any unlisted code reaches the else
        // branch.
        val baseSupportUrl = when (identityModel.businessCountryCode) {
            FRANCE_COUNTRY_CODE -> "https://help.fenvevo.com/fr-FR/articles"
            ITALY_COUNTRY_CODE -> "https://help.fenvevo.com/it-IT/articles"
            DENMARK_COUNTRY_CODE -> "https://help.fenvevo.com/da-DK/articles"
            CYPRUS_COUNTRY_CODE -> "https://help.fenvevo.com/el-CY/articles"
            ROMANIA_COUNTRY_CODE -> "https://help.fenvevo.com/ro-RO/articles"
            BULGARIA_COUNTRY_CODE -> "https://help.fenvevo.com/bg-BG/articles"
            POLAND_COUNTRY_CODE -> "https://help.fenvevo.com/pl-PL/articles"
            HUNGARY_COUNTRY_CODE -> "https://help.fenvevo.com/hu-HU/articles"
            FINLAND_COUNTRY_CODE -> "https://help.fenvevo.com/fi-FI/articles"
            CROATIA_COUNTRY_CODE -> "https://help.fenvevo.com/hr-HR/articles"
            CZECH_REPUBLIC_COUNTRY_CODE -> "https://help.fenvevo.com/cs-CZ/articles"
            SWEDEN_COUNTRY_CODE -> "https://help.fenvevo.com/sv-SE/articles"
            ESTONIA_COUNTRY_CODE -> "https://help.fenvevo.com/et-EE/articles"
            LATVIA_COUNTRY_CODE -> "https://help.fenvevo.com/lv-LV/articles"
            LITHUANIA_COUNTRY_CODE -> "https://help.fenvevo.com/lt-LT/articles"
            NORWAY_COUNTRY_CODE -> "https://help.fenvevo.com/nb-NO/articles"
            SLOVENIA_COUNTRY_CODE -> "https://help.fenvevo.com/sl-SI/articles"
            SLOVAKIA_COUNTRY_CODE -> "https://help.fenvevo.com/sk-SK/articles"
            // Several countries share a language but keep their own region tag. Austria,
            // Switzerland and Luxembourg each get a separate German path (de-AT, de-CH, de-LU),
            // and Belgium gets the Dutch path nl-BE.
            AUSTRIA_COUNTRY_CODE -> "https://help.fenvevo.com/de-AT/articles"
            BELGIUM_COUNTRY_CODE -> "https://help.fenvevo.com/nl-BE/articles"
            // The UK entry and the else branch return the same en-GB path, so "GB" would give the
            // same result even without this line.
            UK_COUNTRY_CODE -> "https://help.fenvevo.com/en-GB/articles"
            IRELAND_COUNTRY_CODE -> "https://help.fenvevo.com/en-IE/articles"
            GERMANY_COUNTRY_CODE -> "https://help.fenvevo.com/de-DE/articles"
            LUXEMBOURG_COUNTRY_CODE -> "https://help.fenvevo.com/de-LU/articles"
            NETHERLANDS_COUNTRY_CODE -> "https://help.fenvevo.com/nl-NL/articles"
            GREECE_COUNTRY_CODE -> "https://help.fenvevo.com/el-GR/articles"
            PORTUGAL_COUNTRY_CODE -> "https://help.fenvevo.com/pt-PT/articles"
            SWITZERLAND_COUNTRY_CODE -> "https://help.fenvevo.com/de-CH/articles"
            PERU_COUNTRY_CODE -> "https://help.fenvevo.com/es-PE/articles"
            CHILE_COUNTRY_CODE -> "https://help.fenvevo.com/es-CL/articles"
            COLOMBIA_COUNTRY_CODE -> "https://help.fenvevo.com/es-CO/articles"
            SPAIN_COUNTRY_CODE -> "https://help.fenvevo.com/es-ES/articles"
            else -> "https://help.fenvevo.com/en-GB/articles"
        }

        // The returned value ends at the articles segment and has no trailing slash.
        return baseSupportUrl
    }

    /**
     * These are two-letter uppercase codes compared against businessCountryCode. A country only
     * gets its own path if the literal here matches exactly what that property holds.
     */
    companion object {
        const val GERMANY_COUNTRY_CODE = "DE"
        const val SPAIN_COUNTRY_CODE = "ES"
        const val IRELAND_COUNTRY_CODE = "IE"
        const val LUXEMBOURG_COUNTRY_CODE = "LU"
        const val FRANCE_COUNTRY_CODE = "FR"
        const val ITALY_COUNTRY_CODE = "IT"
        const val ROMANIA_COUNTRY_CODE = "RO"
        const val BULGARIA_COUNTRY_CODE = "BG"
        const val POLAND_COUNTRY_CODE = "PL"
        const val HUNGARY_COUNTRY_CODE = "HU"
        const val FINLAND_COUNTRY_CODE = "FI"
        const val CROATIA_COUNTRY_CODE = "HR"
        const val CZECH_REPUBLIC_COUNTRY_CODE = "CZ"
        const val SWEDEN_COUNTRY_CODE = "SE"
        const val ESTONIA_COUNTRY_CODE = "EE"
        const val LATVIA_COUNTRY_CODE = "LV"
        const val LITHUANIA_COUNTRY_CODE = "LT"
        const val NORWAY_COUNTRY_CODE = "NO"
        const val SLOVENIA_COUNTRY_CODE = "SI"
        const val SLOVAKIA_COUNTRY_CODE = "SK"
        const val AUSTRIA_COUNTRY_CODE = "AT"
        const val BELGIUM_COUNTRY_CODE = "BE"
        const val UK_COUNTRY_CODE = "GB"
        const val NETHERLANDS_COUNTRY_CODE = "NL"
        const val PORTUGAL_COUNTRY_CODE = "PT"
        const val GREECE_COUNTRY_CODE = "GR"
        const val SWITZERLAND_COUNTRY_CODE = "CH"
        const val PERU_COUNTRY_CODE = "PE"
        const val CHILE_COUNTRY_CODE = "CL"
        const val COLOMBIA_COUNTRY_CODE = "CO"
        const val DENMARK_COUNTRY_CODE = "DK"
        const val CYPRUS_COUNTRY_CODE = "CY"
    }
}
