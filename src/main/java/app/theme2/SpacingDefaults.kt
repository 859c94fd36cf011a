/*
 * Exposes one shared Misc value with the paddings and minimum item height, built on the object's
 * first access.
 */
package app.theme2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object SpacingDefaults {

    val defaults: Misc = Misc(
        wideScreenPortionShrink = PaddingValues(vertical = 6.dp),
        wideScreenMainPartPortionShrink = PaddingValues(vertical = 8.dp),
        itemIndentation = PaddingValues(all = 8.dp),
        itemMinHeight = 20.dp
    )
}
