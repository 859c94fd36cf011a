/*
 * Draws tappable rounded tiles: IconBox shows an icon and one line of text, NoIconBox shows only
 * text, and ConflictBox and UrgentBox are fixed setups of IconBox. Both generic boxes pick a
 * background from their flags, draw the theme border and take taps without a ripple. Their text
 * first tries the larger expanded style and falls back to the compact style once it overflows. A
 * truncation flag that is only cleared when the text changes keeps that choice from flipping back
 * and forth. UrgentBox ties its highlight and its tap to the view model's cancelled state.
 */
package app.booking.notes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.featureflags.TerminalStateViewModel
import app.theme2.AppTheme
import eu.calvelio.taxi_tablet.R

/**
 * Passes a fixed icon and label to IconBox, never urgent, with an empty click handler.
 */
@Composable
fun ConflictBox(viewModel: TerminalStateViewModel) {
    IconBox(
        isUrgent = false,
        iconRes = R.drawable.setup_configuration,
        text = "afventer..."
    ) {   }
}


/**
 * Background precedence is urgent, then highlighted, then the default theme background.
 */
@Composable
fun IconBox(
    isUrgent: Boolean,
    isHighlighted: Boolean = false,
    iconRes: Int,
    text: String,
    onClick: () -> Unit
) {
    // isTextTruncated is sticky: once any layout overflows it stays true until the effect below
    // clears it. expanded starts false, so the very first layout uses the compact style.
    var isTextTruncated by remember { mutableStateOf(false) }
    var expanded by remember { mutableStateOf(false) }
    val misc = AppTheme.misc

    // Because text is a key, a new label restarts the effect and gets another chance at the
    // expanded style. expanded itself only changes in the next onTextLayout call.
    LaunchedEffect(Unit, text) {
        // Reset state when text changes
        isTextTruncated = false
    }

    // Clipping before the background keeps the fill inside the rounded corners. The clickable uses
    // a remembered interaction source and a null indication, so taps show no ripple.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .clip(misc.createTourBoxRoundedCorners)
            .onGloballyPositioned {

            }
            .then(
                when {
                    // Urgent is checked first, so a box that is both urgent and highlighted shows
                    // the urgent colour.
                    isUrgent -> Modifier.background(AppTheme.colors.urgentBackground)
                    isHighlighted -> Modifier.background(AppTheme.colors.highlightBackground)
                    else -> Modifier.background(AppTheme.colors.background)
                }
            )
            .border(
                misc.createTourBoxBorders,
                misc.createTourBoxRoundedCorners
            )
            .clickable(   /// onclick part is here
                interactionSource = remember { MutableInteractionSource() },
                indication = null, onClick = onClick
            )


    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = misc.createTourBoxHorizontalArrangement,
            modifier = Modifier
                .fillMaxSize()
                .padding(misc.buttonDefaultTextPadding)
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "icon",
                modifier = Modifier.size(misc.createTourBoxIconSize),
                tint = AppTheme.colors.iconTint
            )
            // Trace: the first layout is compact; if it fits, the flag stays false and expanded
            // becomes true, recomposing with the expanded style. If that overflows, the flag turns
            // true and expanded returns to false, and it stays compact because the flag never
            // resets here.
            Text(
                text = text,
                style = when (expanded) {
                    true -> AppTheme.typography.expanded
                    false -> AppTheme.typography.compact
                },

                maxLines = 1,
                overflow = if (expanded) TextOverflow.Ellipsis else TextOverflow.Clip,
                modifier = Modifier,
                onTextLayout = { textLayoutResult ->
                    if (textLayoutResult.hasVisualOverflow) isTextTruncated = true
                    expanded = !isTextTruncated
                }
            )
        }
    }
}

/**
 * Same layout and text fallback as IconBox, minus the icon and the highlighted state; the
 * background is only urgent or default.
 */
@Composable
fun NoIconBox(
    text: String,
    onClick: () -> Unit,
    isUrgent : Boolean,
) {
    var isTextTruncated by remember { mutableStateOf(false) }
    var expanded by remember { mutableStateOf(false) }
    val misc = AppTheme.misc

    LaunchedEffect(Unit, text) {
        // Reset state when text changes
        isTextTruncated = false
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .clip(misc.createTourBoxRoundedCorners)
            .then(
                if (isUrgent) Modifier.background(AppTheme.colors.urgentBackground) else Modifier.background(
                    AppTheme.colors.background
                )
            )
            .border(
                misc.createTourBoxBorders,
                misc.createTourBoxRoundedCorners
            )
            .clickable(   /// onclick part is here
                interactionSource = remember { MutableInteractionSource() },
                indication = null, onClick = onClick
            )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = misc.createTourBoxHorizontalArrangement,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(misc.buttonDefaultTextPadding)
        ) {
            // Uses the same sticky-flag fallback as IconBox, so a label that overflows in the
            // expanded style settles on compact with clipping.
            Text(
                text = text,
                style = when (expanded) {
                    true -> AppTheme.typography.expanded
                    false -> AppTheme.typography.compact
                },
                maxLines = 1,
                overflow = if (expanded) TextOverflow.Ellipsis else TextOverflow.Clip,
                modifier = Modifier,
                onTextLayout = { textLayoutResult ->
                    if (textLayoutResult.hasVisualOverflow) isTextTruncated = true
                    expanded = !isTextTruncated
                }
            )
        }
    }
}

@Composable
fun UrgentBox(viewModel: TerminalStateViewModel) {
    // collectAsState recomposes this box on each new value; a null from the flow is treated as not
    // cancelled.
    val isCancelled : Boolean = viewModel.cancelledFlow.collectAsState().value ?: false
    // The cancelled state drives only the highlight, never urgency. Tapping toggles it in the view
    // model, and the new value comes back through cancelledFlow.
    IconBox(
        isUrgent = false,
        isHighlighted = isCancelled,
        iconRes = R.drawable.overlay_warning,
        text = "HASTER",
        onClick = { viewModel.toggleCancelled() }
    )
}
