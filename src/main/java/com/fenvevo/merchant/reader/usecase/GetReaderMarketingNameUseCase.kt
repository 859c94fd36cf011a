/*
 * Turns a reader type into the display name shown to the user. Some names depend on the business
 * country, which is read from the identity model on each call.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.models.Reader
import javax.inject.Inject

class GetReaderMarketingNameUseCase @Inject constructor(
    private val identityModel: IdentityModel,
) {
    operator fun invoke(reader: Reader.Type): String {
        // equals is exact, so only the uppercase "US" and "BR" switch names. Any other code,
        // including lowercase forms, gets the default names.
        val isUs = identityModel.businessCountryCode.equals(US_COUNTRY_CODE)
        val isBrazil = identityModel.businessCountryCode.equals(BRAZIL_COUNTRY_CODE)

        // In the US both AIR and AIR_LITE are named "Plus". In Brazil every GarneTec variant is
        // named "Top".
        return when (reader) {
            Reader.Type.PIN_PLUS -> if (isBrazil) "Top" else "GarneTec"
            Reader.Type.AIR -> if (isUs) "Plus" else "Air"
            Reader.Type.AIR_LITE -> if (isUs) "Plus" else "Air Lite"
            Reader.Type.THREE_G -> if (isUs) "Pro" else "3G"
            // Solo and Solo Lite keep the same name in every country.
            Reader.Type.SOLO -> "Solo"
            Reader.Type.SOLO_UL -> "Solo Lite"
            Reader.Type.PIN_PLUS_LITE -> if (isBrazil) "Top" else "GarneTec"
            Reader.Type.PIN_PLUS_CLESS -> if (isBrazil) "Top" else "GarneTec"
        }
    }

    companion object {
        const val US_COUNTRY_CODE = "US"
        const val BRAZIL_COUNTRY_CODE = "BR"
    }
}
