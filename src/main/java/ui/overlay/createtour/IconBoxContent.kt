/*
 * Draws a clickable icon for a type value held in iconState: kind 0 treats that value as a
 * NoteType, and any other kind treats it as a TransitType. The painter comes from the type's icon.
 * A click runs a remembered StateToggleAction over selectedState. After layout, the icon reports
 * its window position into sizeState through a StateUpdater, whose kinds 0 and 24 both store an
 * IntOffset rather than a size. iconState must already hold a value of the matching type, since
 * each branch casts it directly.
 */
package ui.overlay.createtour

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import app.ui.layout.StateToggleAction
import app.theme2.AppTheme
import app.model.NoteType
import app.model.TransitType

class IconBoxContent(
    private val selectedState: MutableState<Any?>,
    private val sizeState: MutableState<Any?>,
    private val iconState: MutableState<Any?>,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Remembered without keys, so the same action object is reused on every
                // recomposition and keeps the selectedState it was first built with.
                val toggleAction = remember { StateToggleAction(selectedState, 2) }
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable(onClick = toggleAction),
                    contentAlignment = Alignment.TopStart
                ) {
                    val contentDescription = "icon"
                    // A NoteType may carry its own tint, and when that is null the theme's default
                    // icon tint is used instead.
                    Icon(
                        painter = painterResource((iconState.value as NoteType).icon),
                        contentDescription = contentDescription,
                        modifier = Modifier
                            .size(AppTheme.dimens.iconSize)
                            .onGloballyPositioned(remember { StateUpdater(sizeState, 0) }),
                        tint = (iconState.value as NoteType).tint ?: AppTheme.colors.iconTint
                    )
                }
            }
            else -> {
                val toggleAction = remember { StateToggleAction(selectedState, 13) }
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable(onClick = toggleAction),
                    contentAlignment = Alignment.TopStart
                ) {
                    val contentDescription = "icon"
                    // Unlike the NoteType branch, transit icons always use the theme tint and
                    // ignore any colour on the type.
                    Icon(
                        painter = painterResource((iconState.value as TransitType).icon),
                        contentDescription = contentDescription,
                        modifier = Modifier
                            .size(AppTheme.dimens.iconSize)
                            .onGloballyPositioned(remember { StateUpdater(sizeState, 24) }),
                        tint = AppTheme.colors.iconTint
                    )
                }
            }
        }
    }
}
