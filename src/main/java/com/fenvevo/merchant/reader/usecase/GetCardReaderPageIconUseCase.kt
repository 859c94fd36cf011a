/*
 * Maps each card reader type to the drawable shown for it on the card reader page.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import javax.inject.Inject

class GetCardReaderPageIconUseCase @Inject constructor() {
    /**
     * As an expression over the enum, this when must be exhaustive, so a new Reader.Type will not
     * compile until it is given an image here.
     */
    operator fun invoke(reader: Reader.Type): Int = when (reader) {
        Reader.Type.SOLO -> R.drawable.solo_homescreen
        Reader.Type.AIR -> R.drawable.air_homescreen
        Reader.Type.AIR_LITE -> R.drawable.air_lite_homescreen
        Reader.Type.THREE_G -> R.drawable.three_g_homescreen
        // All three GarneTec variants share one image.
        Reader.Type.PIN_PLUS,
        Reader.Type.PIN_PLUS_LITE,
        Reader.Type.PIN_PLUS_CLESS,
        -> R.drawable.pin_plus_homescreen

        Reader.Type.SOLO_UL -> R.drawable.solo_ul_homescreen
    }
}
