/*
 * Draws a full-width, rounded, bordered, clickable row that holds an icon and one line of text,
 * with a background chosen by isSelected. The text's first layout decides whether it overflows. If
 * it does, the row switches to the overflow typography with an ellipsis; if not, it keeps the body
 * style and clips. Two remembered flags hold that decision across recompositions, and a change of
 * text clears the checked flag so a later layout decides again. iconBox passes its highlighted
 * flag on as isSelected.
 */
package app.ui.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.LaunchedEffect
import app.theme2.AppTheme

@Composable
fun IconBox(
    isSelected: Boolean,
    contentDesc: Int,
    iconResId: Int,
    text: String,
    onClick: () -> Unit
) {
    // Use state to track overflow visual state
    var isOverflowing by remember { mutableStateOf(false) }
    // Guards the measurement: once true, later layout results leave isOverflowing unchanged, so
    // switching to the overflow style cannot flip the decision back.
    var hasCheckedOverflow by remember { mutableStateOf(false) }

    // Reset check when content changes
    LaunchedEffect(Unit, text) {
        // Only the checked flag is cleared here, so the next layout measures the new text in
        // whichever style isOverflowing currently selects.
        hasCheckedOverflow = false
    }

    val withBackground = Modifier
        .fillMaxWidth()
        .clip(AppTheme.misc.buttonRoundedCorners)
        .then(
            if (isSelected) {
                Modifier.background(AppTheme.colors.selectedBackground)
            } else {
                Modifier.background(AppTheme.colors.unselectedBackground)
            }
        )
        .border(
            border = AppTheme.misc.createTourBoxBorders,
            shape = AppTheme.misc.buttonRoundedCorners
        )

    // The click uses a null indication, so a press shows no ripple. The remembered interaction
    // source stays the same object across recompositions.
    Box(
        modifier = withBackground
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                null,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.misc.dialogBorders),
            horizontalArrangement = AppTheme.misc.iconTextArrangement,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Always draw the icon
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = "icon",
                modifier = Modifier.size(AppTheme.misc.createTourBoxIconSize),
                tint = AppTheme.colors.iconTint,
            )

            // Handle text overflow
            val style = if (isOverflowing) AppTheme.typography.overflowText else AppTheme.typography.bodyText
            // The text ellipsizes only after an overflow has been seen. Before that it clips, so
            // the first measurement uses the plain body style.
            val textOverflow = if (isOverflowing) TextOverflow.Ellipsis else TextOverflow.Clip

            Text(
                text = text,
                modifier = Modifier,
                overflow = textOverflow,
                maxLines = 1,
                onTextLayout = { textLayoutResult ->
                    if (!hasCheckedOverflow) {
                        // With maxLines = 1, hasVisualOverflow is true when the line is wider than
                        // the space the row leaves after the icon and padding.
                        isOverflowing = textLayoutResult.hasVisualOverflow
                        hasCheckedOverflow = true
                    }
                },
                style = style
            )
        }
    }
}

/** A form box as the payment screens call it: [highlighted] marks a box the form still needs. */
@Composable
fun iconBox(iconResId: Int, text: String, onClick: () -> Unit, highlighted: Boolean) = IconBox(highlighted, 0, iconResId, text, onClick)
