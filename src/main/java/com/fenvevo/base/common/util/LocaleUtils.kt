/*
 * Reads the JVM default locale: the injectable instance returns it whole, and the static helpers
 * return only its country or language code.
 */
package com.fenvevo.base.common.util

import java.util.Locale
import javax.inject.Inject

/**
 * The device's current locale.
 */
class LocaleUtils @Inject constructor() {
    fun currentLocale(): Locale = Locale.getDefault()

    companion object {
        @JvmStatic
        fun getLocaleCountryCode(): String = Locale.getDefault().country

        @JvmStatic
        fun getLocaleLanguageCode(): String = Locale.getDefault().language
    }
}
