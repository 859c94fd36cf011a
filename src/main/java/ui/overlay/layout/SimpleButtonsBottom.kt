package ui.overlay.layout

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

/**
 * Lays out the bottom buttons; the arrangement depends on how many buttons are given.
 * The first button is always placed on its own at the start.
 */
@Composable
fun SimpleButtonsBottom(
    list: List<@Composable () -> Unit>,
    modifier: Modifier = Modifier,
) {
    // With seven or more buttons the first sits alone at the start and the rest are packed
    // together after it; for example, eight buttons give list[0], then list[1] through list[7]
    // separated by overlayButtonsSpacing.
    if (list.size > 6) {
        Row(
            modifier.fillMaxWidth().then(Modifier).border(2.dp, Color.Red),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The end padding keeps a gap of overlayButtonsSpacing between the first button and
            // the group after it, because the inner row leaves the outer SpaceBetween no spare
            // width to spread.
            Box(Modifier.padding(end = AppTheme.misc.overlayButtonsSpacing), Alignment.TopStart) {
                list[0]()
            }
            // fillMaxWidth here takes only the width left after the first Box is measured, so the
            // packed group starts right after it rather than at the far end.
            Row(
                Modifier.fillMaxWidth().border(2.dp, Color.Blue),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.misc.overlayButtonsSpacing),
                verticalAlignment = Alignment.Top
            ) {
                (1..<list.size).forEach { index ->
                    list[index]()
                }
            }
        }
    } else {
        // Only exactly six buttons reach this branch. Unlike the seven-plus case, the inner row
        // uses SpaceBetween, so list[1] through list[5] spread evenly across the remaining width
        // instead of packing together.
        if (list.size > 5) {
            Row(
                modifier.fillMaxWidth().then(Modifier).border(2.dp, Color.Red),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Box(Modifier.padding(end = AppTheme.misc.overlayButtonsSpacing), Alignment.TopStart) {
                    list[0]()
                }
                Row(
                    Modifier.fillMaxWidth().border(2.dp, Color.Blue),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    (1..<list.size).forEach { index ->
                        list[index]()
                    }
                }
            }
        } else {
            // For three to five buttons, SpaceBetween puts list[0] at the start, list[1] in the
            // middle and list[2] onward at the end.
            if (list.size > 2) {
                // The gaps among list[2] onward come from the inner spacedBy row, not from
                // SpaceBetween, so those trailing buttons stay packed together.
                Row(
                    modifier.fillMaxWidth().then(Modifier),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(Modifier.padding(end = AppTheme.misc.overlayButtonsSpacing), Alignment.CenterStart) {
                        list[0]()
                    }
                    Box(Modifier, Alignment.CenterEnd) {
                        list[1]()
                    }
                    // This start padding mirrors the end padding on the first Box and keeps the
                    // trailing group at least overlayButtonsSpacing away from list[1].
                    Box(Modifier.padding(start = AppTheme.misc.overlayButtonsSpacing), Alignment.CenterStart) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(AppTheme.misc.overlayButtonsSpacing),
                            verticalAlignment = Alignment.Top
                        ) {
                            (2..<list.size).forEach { index ->
                                list[index]()
                            }
                        }
                    }
                }
            } else {
                // Two buttons put list[0] at the start and list[1] at the end, with nothing
                // between them.
                if (list.size > 1) {
                    Row(
                        modifier.fillMaxWidth().then(Modifier),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(Modifier.padding(end = AppTheme.misc.overlayButtonsSpacing), Alignment.CenterStart) {
                            list[0]()
                        }
                        Box(Modifier, Alignment.CenterEnd) {
                            list[1]()
                        }
                    }
                } else {
                    // A single button is placed at the end of the full width, not the start. An
                    // empty list also reaches this line, and list[0] then throws, so callers must
                    // pass at least one button.
                    Box(modifier.fillMaxWidth().then(Modifier), Alignment.CenterEnd) {
                        list[0]()
                    }
                }
            }
        }
    }
}
