/*
 * Renders a dialog body from four State holders as a width-clamped Column with three sections. The
 * first is an optional header with an icon and text, shown only when the message is non-null. The
 * second is the label as body text, and the third is a footer of action composables aligned to the
 * end. Every State is read inside invoke, so changes to the view model's flows recompose the
 * dialog without rebuilding this object. Because invoke is a BoxScope extension declared as a
 * member, a caller needs both an OverlayBoxContent receiver and a BoxScope receiver in scope to
 * call it.
 */
package overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.overlay.OverlayInfo

/**
 * A null message hides the header entirely, and iconInfo supplies the header icon resource and a
 * fallback text. The label is always shown as body text, and actions fill the footer in list
 * order.
 */
class OverlayBoxContent(val message: State<String?>,
                        val iconInfo: State<OverlayInfo>,
                        val label: State<String>,
                        val actions: State<List<@Composable () -> Unit>>
                        ) {
    @Composable
    fun BoxScope.invoke() {
        // The screen width is a Dp value whose raw number is used below to compute the width
        // bounds.
        val b=AppTheme.screenWidth
        val spaces=AppTheme.dimens

        // The column takes the width of its widest child, clamped to 30%..80% of the screen width; if
        // that value is 1000, the width stays within 300..800 dp. Height is capped at 80% of
        // the screen height.
        Column(modifier = Modifier
            .width(IntrinsicSize.Max)
            .widthIn((0.3f*b.value).dp,(0.8f*b.value).dp)
            .heightIn(max = (0.8f*AppTheme.screenHeight.value).dp)
            , verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The header is shown even when the message is an empty string; only null removes it
            // and the divider below it.
            if(message.value!=null){
                Box(
                    modifier = Modifier.fillMaxWidth().background(AppTheme.colors.dialogTop),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Row(
                        modifier = Modifier
                            .padding(spaces.headerPadding),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(spaces.spacing)
                    ) {
                        Icon(
                            painter = painterResource(iconInfo.value.icon),
                            contentDescription = "icon",
                            modifier = Modifier.size(40.dp),
                            tint = Color.White
                        )

                        // Show the message, falling back to the icon text when the message is empty
                        if(!iconInfo.value.text.isNullOrEmpty()){
                            // For a message of "" and an icon text of "Saved", this shows "Saved";
                            // for a message of "Failed", it shows "Failed" regardless of the icon
                            // text.
                            Text(
                                text = message.value!!.ifEmpty {iconInfo.value.text!!},
                                style = AppTheme.typography.menuItem
                            )
                        }
                        else if(message!!.value!!.isNotEmpty()){
                            Text(
                                text = message.value!!,
                                style = AppTheme.typography.menuItem
                            )
                        }
                    }

                }
                // The divider belongs to the header block, so it disappears together with the
                // header.
                HorizontalDivider(
                    modifier = Modifier,
                    color = Color.Black
                )
            }

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                // The label is rendered unconditionally, even when it is empty, and keeps only the
                // content padding.
                Text(
                    label.value,
                    modifier = Modifier.padding(spaces.contentPadding),
                    style = AppTheme.typography.body
                )
            }

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // An empty action list matches neither branch, so the footer Box stays in the
                // layout with nothing inside it.
                when {
                    actions.value.size > 1 -> {
                        // The two padding calls add up, so the footer is inset by both padding and
                        // footerPadding.
                        Row(
                            modifier = Modifier.padding(spaces.padding).padding(spaces.footerPadding),
                            horizontalArrangement = Arrangement.spacedBy(spaces.spacing),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each action is invoked in list order, so the first entry appears
                            // leftmost with the theme spacing between entries.
                            for (it in actions.value) {
                                it()
                            }
                        }
                    }

                    actions.value.size == 1 -> {
                        // With one action, the End arrangement and the Box's CenterEnd alignment
                        // both keep the button at the right edge.
                        Row(
                            modifier = Modifier.padding(spaces.padding).padding(spaces.footerPadding),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {

                            actions.value.first().invoke()
                        }
                    }

                }

            }

        }
    }

}
