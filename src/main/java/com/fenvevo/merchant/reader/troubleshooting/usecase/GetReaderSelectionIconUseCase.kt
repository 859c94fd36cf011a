/*
 * Maps a reader type to the icon shown for it in reader selection, and never returns null. The
 * three PIN_PLUS variants share one icon, and every other type has its own. The when has no else
 * branch, so a new Reader.Type must be mapped here before the code compiles.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import javax.inject.Inject

class GetReaderSelectionIconUseCase @Inject constructor() {

    operator fun invoke(reader: Reader.Type): Int {
        return when (reader) {
            Reader.Type.AIR -> R.drawable.reader_selection_air
            Reader.Type.AIR_LITE -> R.drawable.reader_selection_air_lite
            Reader.Type.THREE_G -> R.drawable.reader_selection_three_g
            Reader.Type.SOLO -> R.drawable.reader_selection_solo
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.PIN_PLUS_LITE -> R.drawable.reader_selection_pin_plus
            Reader.Type.SOLO_UL -> R.drawable.reader_selection_solo_lite
        }
    }
}
