package com.fenvevo.base.common.util

import com.fenvevo.base.common.config.UserDetailsProvider
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

class LocaleHelper
@Inject
constructor(
    val userDetailsProvider: UserDetailsProvider,
) {

    private val englishLocale = Locale("en")

    // Built once at construction, so later calls always read the same map.
    private var availableLanguagesForCountries = getAvailableLanguagesForCountries()

    /**
     * Returns business country code if it is present,
     * otherwise it returns locale country code
     */
    fun getCountry(): String = userDetailsProvider.businessCountryCode ?: LocaleUtils.getLocaleCountryCode()

    /**
     * Returns business country english name if it is present,
     * otherwise the locale country name in English
     */
    fun getCountryNameInEnglish(): String {
        // Empty language with only a country, shown in English whatever the device locale, so "DE"
        // gives "Germany".
        val defaultLocale = Locale("", getCountry())
        return defaultLocale.getDisplayCountry(englishLocale)
    }

    /**
     * Returns locale language if it is supported for country,
     * otherwise it returns first fallback language for that country
     */
    fun getLanguage(): String {
        val locale = LocaleUtils.getLocaleLanguageCode()
        // Null for a country missing from the map; the device language is then returned unchanged.
        val countryLanguages = availableLanguagesForCountries[getCountry()]
        return when {
            countryLanguages != null && countryLanguages.contains(locale) -> locale
            // List order matters: the first entry is the fallback, so a device language of "en" in
            // "CH" yields "fr".
            countryLanguages != null -> countryLanguages[0]
            else -> locale
        }
    }

    /**
     * Returns locale language english name
     */
    fun getLanguageNameInEnglish(): String {
        // Shown in English, so "fr" gives "French".
        val defaultLocale = Locale(getLanguage())
        return defaultLocale.getDisplayLanguage(englishLocale)
    }

    /**
     * Returns locale language and country if the country is supported,
     * otherwise it returns "Intl"
     */
    fun getDeviceLocal(): String {
        var country = getCountry()
        val locale = LocaleUtils.getLocaleLanguageCode()
        val countryLanguages = availableLanguagesForCountries[country]
        // When the country does not list the device language, another country that does is used
        // instead. HashMap iteration order is unspecified, so with "de" in "BE" the result may be
        // any of AT, CH, DE or LU.
        if (countryLanguages != null && countryLanguages.isNotEmpty() && !countryLanguages.contains(locale)) {
            val map = availableLanguagesForCountries.filter { it.value.contains(locale) }
            // take the first country that supports the locale language
            country = map.keys.firstOrNull() ?: return "Intl"
        }
        // A country code missing from the map gives "Intl", as does a null language code.
        val supportedCountries = availableLanguagesForCountries.containsKey(country)
        return if (locale != null && supportedCountries) {
            "$locale-$country"
        } else {
            "Intl"
        }
    }

    /**
     * Returns language and country joined by a dash
     */
    fun getLocale(): String = "${getLanguage()}-${getCountry()}"

    /**
     *  @return current locale in lower case, e.g. it-IT -> it-it
     */
    fun getLocaleLowerCase(): String = getLocale().lowercase(Locale.getDefault())

    /**
     * Map of languages for countries with fallback languages
     */
    private fun getAvailableLanguagesForCountries(): HashMap<String, List<String>> =
        hashMapOf(
            "AT" to listOf("de"), // Austria
            "AU" to listOf("en"), // Australia
            "BE" to listOf("nl", "fr"), // Belgium
            "BR" to listOf("pt"), // Brazil
            "BG" to listOf("bg"), // Bulgaria
            "CH" to listOf("fr", "de", "it"), // Switzerland
            "CL" to listOf("es"), // Chile
            "CO" to listOf("es"), // Colombia
            "CY" to listOf("el"), // Cyprus
            "CZ" to listOf("cs"), // Czechia
            "DE" to listOf("de"), // Germany
            "DK" to listOf("da"), // Denmark
            "EE" to listOf("et"), // Estonia
            "ES" to listOf("es"), // Spain
            "FI" to listOf("fi"), // Finland
            "FR" to listOf("fr"), // France
            "GB" to listOf("en"), // United Kingdom
            "GR" to listOf("el"), // Greece
            "HU" to listOf("hu"), // Hungary
            "IE" to listOf("en"), // Ireland
            "IT" to listOf("it"), // Italy
            "LT" to listOf("lt"), // Lithuania
            "LU" to listOf("fr", "de"), // Luxembourg
            "LV" to listOf("lv"), // Latvia
            "MT" to listOf("en"), // Malta
            "NL" to listOf("nl"), // Netherlands
            "NO" to listOf("no"), // Norway
            "PE" to listOf("es"), // Peru
            "PL" to listOf("pl"), // Poland
            "PT" to listOf("pt"), // Portugal
            "RO" to listOf("ro"), // Romania
            "SK" to listOf("sk"), // Slovakia
            "SI" to listOf("sl"), // Slovenia
            "SE" to listOf("sv"), // Sweden
            "US" to listOf("en"), // United States of America
            "HU" to listOf("hu"), // Hungary
        )
}
