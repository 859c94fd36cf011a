/*
 * Shows a popup for choosing a type: a box capped at a third of the screen width and the full
 * screen height, clipped to the popup shape and filled with the theme background, holding
 * SelectorPopupContent whose choice goes to onDismiss.
 */
package ui.overlay.createtour

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme2.AppTheme
import app.tablet.util.BaseUtils
import app.ui.misc.MeasureAgainstConstraints

class TypeSelectorPopup(
    private val selection: MutableState<Any?>,
    private val onDismiss: (Any?) -> Unit,
    private val selectedValue: MutableState<Any?>,
    private val variant: Int,
) {
    @Composable
    fun invoke() {
        // A screen width of 1200 caps the popup width at 400 before floatToDp converts it.
        Box(modifier = Modifier.widthIn(max = BaseUtils.floatToDp(AppTheme.screenWidth.value / 3)).clip(AppTheme.layout.popupShape).background(AppTheme.colors.background).heightIn(max = BaseUtils.floatToDp(AppTheme.screenHeight.value)), contentAlignment = Alignment.TopCenter) {
            // remember has no keys, so the StateUpdater built from selection with 1 for variant 0
            // or 23 otherwise is kept across recompositions; the content gets kind 0 for variant 0
            // and 1 for any other variant.
            MeasureAgainstConstraints(measure = remember {
    when (variant) {
        0 -> StateUpdater(selection, 1)
        else -> StateUpdater(selection, 23)
    }
}
, content = { SelectorPopupContent(onSelect = onDismiss, state = selectedValue, kind = if (variant == 0) 0 else 1)() })
        }
    }
}
