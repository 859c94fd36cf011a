/*
 * Lays out one line of tour information inside a FlowRow: an info icon with the label, then, when
 * a time is known, a right-aligned time with a clock icon. TourInfoRowContent holds the label and
 * the two optional timestamps. Its invoke must be called with the FlowRowScope of the enclosing
 * FlowRow, because the time container uses that scope's weight to take the leftover width of the
 * line.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme2.AppTheme
import app.time.TimeFormatter
import eu.calvelio.taxi_tablet.R

/**
 * Holds what one row shows; either timestamp may be null, and a non-null one is passed as a Long
 * to TimeFormatter.formatTime.
 */
class TourInfoRowContent(
    val orderedAt: Long?,
    val startedAt: Long?,
    val label: String,
) {
    /**
     * Emits up to two children into the FlowRow: the icon and label row always, and one time
     * container only when orderedAt or startedAt is non-null. With both null, the row shows just
     * the icon and label.
     */
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.misc.betweenIconSpace)
        ) {
            Icon(
                modifier = Modifier
                    .wrapContentWidth(align = Alignment.Start)
                    .size(AppTheme.misc.meduimIconSize),
                painter = painterResource(R.drawable.tour_info),
                contentDescription = "tur_info",
                tint = Color.Black
            )

            // The label is ellipsized if it runs out of room, whereas the time texts below use
            // visible overflow.
            InfoText(
                text = label,
                textStyle = AppTheme.textStyles.regular,
                textOverflow = TextOverflow.Ellipsis
            )
        }

        // Right-aligned, weighted container for the order or start time
        if (orderedAt != null) {
            // The order time takes precedence: with orderedAt = 1000 and startedAt = 2000, only
            // this Bestilt branch runs and startedAt is not shown.
            Box(
                modifier = with(scope) { Modifier.weight(1f) },
                contentAlignment = Alignment.CenterEnd
            ) {
                // Max intrinsic width sizes the row to its text plus icon, so the weighted text
                // inside fills exactly that width rather than stretching across the Box.
                Row(
                    modifier = Modifier.Companion.width(intrinsicSize = IntrinsicSize.Max),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.misc.betweenIconSpace) // space between icon and text
                ) {
                    InfoText(
                        modifier = Modifier.Companion.weight(1f),
                        text = "Bestilt: ${TimeFormatter.formatTime(orderedAt)}",
                        textStyle = AppTheme.textStyles.small,
                        textOverflow = TextOverflow.Visible
                    )
                    Icon(
                        modifier = Modifier.Companion.size(AppTheme.misc.meduimIconSize),
                        painter = painterResource(R.drawable.tour_order_time),
                        contentDescription = "tur_bestilt",
                        tint = Color.Black
                    )
                }
            }
        } else if (startedAt != null) {
            Box(
                modifier = with(scope) { Modifier.weight(1f) },
                contentAlignment = Alignment.CenterEnd
            ) {
                Row(
                    modifier = Modifier.Companion.width(intrinsicSize = IntrinsicSize.Max),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.misc.betweenIconSpace) // space between icon and text
                ) {
                    InfoText(
                        modifier = Modifier.Companion.weight(1f),
                        text = "Startet: ${TimeFormatter.formatTime(startedAt)}",
                        textStyle = AppTheme.textStyles.small,
                        textOverflow = TextOverflow.Visible
                    )
                    // Unlike the Bestilt icon, this one is also wrapped to the end, and it reuses
                    // the order-time drawable and content description.
                    Icon(
                        modifier = Modifier
                            .wrapContentWidth(align = Alignment.End)
                            .size(AppTheme.misc.meduimIconSize),
                        painter = painterResource(R.drawable.tour_order_time),
                        contentDescription = "tur_bestilt",
                        tint = Color.Black
                    )
                }
            }
        }

    }
}
