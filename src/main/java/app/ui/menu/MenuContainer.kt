/*
 * Lays out a scrollable menu panel around the supplied content. It is sized relative to the
 * screen, and clicks on its outer margin call DialogAction with the UI view model and 3. The inner
 * column takes its own clicks, so taps on the menu body never reach that outer handler.
 */
package app.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.permissions.AppState
import app.theme2.AppTheme
import app.ui.dialog.DialogAction
import app.ui.misc.outerShadow

@Composable
fun MenuContainer(content: @Composable () -> Unit) {
    // AppState.uiViewModel must be set before this composes, or composing throws
    // IllegalStateException.
    val viewModel = AppState.uiViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val interactionSource = remember { MutableInteractionSource() }
    // The width is kept between 20% and 40% of the screen and otherwise follows the widest child
    // through IntrinsicSize.Max. On a 400dp screen, for example, that gives 80 to 160dp. Because
    // the clickable comes before the padding, the 15dp margins also trigger the action.
    Modifier
        .widthIn((AppTheme.screenWidth.value*0.2f).dp, (AppTheme.screenWidth.value*0.4f).dp).heightIn(max = (AppTheme.screenHeight.value*0.93333334f).dp).width(
            IntrinsicSize.Max
        )
        .clickable(interactionSource, null, onClick = remember(viewModel) { DialogAction(viewModel, 3) })
        .padding(top = 15.dp, end = 15.dp, bottom = 15.dp)
        .outerShadow()
        .verticalScroll(rememberScrollState())
        .zIndex(5f)
        .apply {
            // The Box is composed inside apply and receives the finished modifier chain as this.
            Box (this, Alignment.TopStart) {
                val itemInteractionSource = remember { MutableInteractionSource() }
                // The empty handler with null indication consumes taps on the menu body without a
                // ripple, so they don't fall through to the outer dialog action.
                Column(
                    Modifier.fillMaxWidth().background(AppTheme.colors.menuBackground)
                        .clickable(itemInteractionSource, null, onClick = {
                            // Marker to ignore click event
                        }),
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    content()
                }
            }
        }
}
