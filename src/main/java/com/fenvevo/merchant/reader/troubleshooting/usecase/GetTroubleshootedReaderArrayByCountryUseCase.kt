/*
 * Picks the array resource of troubleshootable readers for the merchant's business country. The
 * country is read from IdentityModel on every call rather than cached, and each recognised code
 * maps to its own array.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import javax.inject.Inject

class GetTroubleshootedReaderArrayByCountryUseCase @Inject constructor(
    private val identityModel: IdentityModel
) {

    operator fun invoke(): Int =
        when (identityModel.businessCountryCode) {
            US_COUNTRY_CODE -> R.array.reader_usa
            BRAZIL_COUNTRY_CODE -> R.array.reader_brazil
            AUSTRALIA_COUNTRY_CODE -> R.array.reader_australia
            COLOMBIA_COUNTRY_CODE -> R.array.reader_colombia
            PERU_COUNTRY_CODE -> R.array.reader_peru
            else -> R.array.reader_other_countries
        }

    companion object {
        const val US_COUNTRY_CODE = "US"
        const val BRAZIL_COUNTRY_CODE = "BR"
        const val AUSTRALIA_COUNTRY_CODE = "AU"
        const val COLOMBIA_COUNTRY_CODE = "CO"
        const val PERU_COUNTRY_CODE = "PE"
    }
}
