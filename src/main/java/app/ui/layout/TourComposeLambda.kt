/*
 * Renders one of three Compose contents chosen by an integer variant, taking its inputs from five
 * untyped slots that each branch casts to the types it needs. Variant 0 lays out a tour activity
 * card: a top row with a count, a joined description line and six dots, and a bottom row with the
 * time, an optional detail, an address icon and either a fixed waiting text or the assignee and
 * reference. Variant 1 lays out a fare flow row with an optional joined remark line. Any other
 * variant shows a cancel button and a save button that is enabled only while a text's length lies
 * within limits. Callers must put values of the expected types in the right slots, because a wrong
 * type fails at the cast only when invoke runs.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import controls.PrimaryButton
import controls.SecondaryButton
import eu.calvelio.taxi_tablet.R
import model.InputLimits
import model.TourStatus
import app.theme2.AppTheme
import tour.TourActivity
import app.time.TimeFormatter

/**
 * Holds five positional inputs and the variant; what each slot must contain depends on the
 * variant, as the casts in invoke's branches show, and nothing is checked at construction.
 */
class TourComposeLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val variant: Int,
) {

    /**
     * Calling an instance like a function emits the chosen content into the caller's composition;
     * the opt-in is needed because variant 1 uses FlowRow.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // Only 0 and 1 have their own branches; every other value, negative ones included, falls
        // into the button branch.
        when (variant) {
            // tour activity card content
            0 -> {
                // Slots for variant 0: a TourActivity, then the text styles for time, detail,
                // assignee and reference in that order.
                val tourActivity = first as TourActivity
                val timeStyle = second as TextStyle
                val detailStyle = third as TextStyle
                val assigneeStyle = fourth as TextStyle
                val referenceStyle = fifth as TextStyle
                // Here status holds the numeric count, receipt the reference, popupStyle the tour
                // status and date the scheme that supplies dot colors and stage.
                val status = tourActivity.count
                val receipt = tourActivity.reference
                val popupStyle = tourActivity.tourStatus
                val date = tourActivity.scheme
                val taxiNumber = tourActivity.taxiNumber
                // Starts as the status label and is rebuilt below for every status except
                // STREETHIRE, which keeps the bare label.
                var data = popupStyle.label

                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Weighted so the text side takes the leftover width and the dots keep
                        // their natural size at the end of the row.
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .padding(end = 8.dp)
                                .wrapContentHeight(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // A zero or negative count shows no count label; a count of 3 shows
                            // 3V.
                            if (status > 0) {
                                InfoText(
                                    "${tourActivity.count}V",
                                    AppTheme.cardStyles.label
                                )
                            }

                            if (popupStyle != TourStatus.STREETHIRE)
                                // Example: taxi number 12, tags A and B, a non-WAITING status with
                                // label L gives 12 / A / B / L; with an empty taxi number and
                                // WAITING it gives A / B.
                                data = (if (!taxiNumber.isEmpty()) "$taxiNumber / " else "") + tourActivity.tags.joinToString(" / ") { it.toString() } + (if (!(popupStyle == TourStatus.WAITING)) (" / $data") else "")

                            InfoText(data,
                                AppTheme.cardStyles.label.copy(fontStyle = FontStyle.Italic),
                                textOverflow = TextOverflow.Ellipsis,
                            )
                        }

                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            // Color of the unfilled dots by status ordinal: 0 and 1 use the
                            // scheme's two dot colors, 2 is gray and any later one black, so this
                            // depends on the declaration order of TourStatus.
                            val periodColor = when (popupStyle.ordinal) {
                                0 -> {
                                    date.dotColor
                                }

                                1 -> {
                                    date.altDotColor
                                }

                                2 -> {
                                    androidx.compose.ui.graphics.Color.Gray
                                }

                                else -> {
                                    androidx.compose.ui.graphics.Color.Black
                                }
                            }
                            // Same ordinal mapping for the filled dots, using the scheme's active
                            // colors instead.
                            val dotColor = when (popupStyle.ordinal) {
                                0 -> {
                                    date.activeDotColor
                                }

                                1 -> {
                                    date.altActiveDotColor
                                }

                                2 -> {
                                    androidx.compose.ui.graphics.Color.Gray
                                }

                                else -> {
                                    androidx.compose.ui.graphics.Color.Black
                                }
                            }
                            // six dots in total, the first ones drawn in the active color
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // Example: dotCount 2 draws two dots in dotColor, then four in
                                // periodColor. A dotCount above 6 makes the second repeat count
                                // negative, which repeat runs zero times, so all dotCount dots
                                // still appear.
                                var rtype = tourActivity.dotCount
                                repeat(rtype) {
                                    Dot(dotColor)
                                }
                                repeat(6 - rtype) {
                                    Dot(periodColor)
                                }
                            }
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Weighted like the right-hand box so the two halves share the width
                        // evenly around the optional icon; spacing reuses the theme's start
                        // content padding, resolved for left-to-right.
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.spacedBy(
                                AppTheme.dimens.contentPadding.calculateStartPadding(LayoutDirection.Ltr)
                            ),
                            verticalAlignment = Alignment.Top
                        ) {
                            InfoText(TimeFormatter.format(tourActivity.time), timeStyle)
                            // The detail text appears only once the scheme stage is above 1.
                            if (date.stage > 1) {
                                InfoText(
                                    tourActivity.detail,
                                    detailStyle,
                                    textOverflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                        // The icon shows when there is more than one stop, or when the stage is
                        // above 0 and the status is ASSIGNED. Example: one stop, stage 1, ASSIGNED
                        // shows it; one stop at stage 0 hides it.
                        if (!(tourActivity.stopCount <= 1 && !(date.stage > 0 && popupStyle == TourStatus.ASSIGNED))) {
                            Icon(
                                painter = painterResource(R.drawable.pickup_address),
                                contentDescription = "to",
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .size(AppTheme.dimens.iconSize),
                                tint = Color.Black
                            )
                        }
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(
                                    AppTheme.dimens.contentPadding.calculateStartPadding(LayoutDirection.Ltr)
                                ),
                                verticalAlignment = Alignment.Top
                            ) {
                                // At stage 1 or below the fixed waiting text shows unless the
                                // status code is 4; otherwise assignee and reference show only
                                // when present, so this side can end up empty.
                                if (date.stage <= 1 && popupStyle.code != 4) {
                                    InfoText(
                                        "afventer tildeling",
                                        assigneeStyle,
                                        textOverflow = TextOverflow.Ellipsis,
                                    )
                                } else {
                                    if (tourActivity.assignee != null)
                                        InfoText(
                                            tourActivity.assignee,
                                            assigneeStyle,
                                            textOverflow = TextOverflow.Ellipsis,
                                        )
                                    if (receipt != null)
                                        // The reference gets a # prefix, so 4711 shows as #4711.
                                        InfoText("#" + receipt, referenceStyle)
                                }
                            }
                        }
                    }

                }
            }

            // tour info card content
            1 -> {
                // Slots for variant 1: an outer modifier, a remark list, two nullable Long fare
                // values and a fare unit string.
                val modifier = first as Modifier
                val remark = second as List<*>
                val flagfall = third as Long?
                val incremental = fourth as Long?
                val fareUnit = fifth as String
                // The caller's modifier is chained after fillMaxWidth, so its constraints and
                // decorations apply on top of the full width.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(modifier),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
                        itemVerticalAlignment = Alignment.CenterVertically
                    ) {
                        // The row content is built from the fare values and then invoked with this
                        // FlowRow's scope as its argument, so the items it emits are placed inside
                        // this row.
                        TourInfoRowContent(flagfall, incremental, fareUnit)(this)
                    }

                    // An empty remark list adds no note box; otherwise items are joined with
                    // commas through toString, so a and b give a, b.
                    if (!remark.isEmpty()) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            InfoText(remark.joinToString(", ") { it.toString() }, AppTheme.textStyles.note)
                        }
                    }
                }
            }

            // transit selector buttons
            else -> {
                // Slots for other variants: a cancel callback, a save callback taking three
                // states, the input limits state, the text state and an int state that is only
                // passed on to the save callback.
                val onFinish = first as () -> Unit
                val incForm = second as (MutableState<String>, MutableState<InputLimits>, MutableIntState) -> Unit
                val uiState = third as MutableState<InputLimits>
                val notes = fourth as MutableState<String>
                val menuExpanded = fifth as MutableIntState
                SecondaryButton("Afbryd") {
                    onFinish()
                }

                // Reading the state values here ties the enabled flag to them, so the button is
                // recomputed as the text or limits change. Example: limits 3 and 10 enable save
                // for lengths 3 to 10; a minLength above maxLength gives an empty range and save
                // stays disabled.
                val incEndAddr = uiState.value.minLength
                val incComment = uiState.value.maxLength
                val enabled = notes.value.length in incEndAddr..incComment
                PrimaryButton("Gem", enabled) {
                    // The save callback receives the state holders themselves rather than their
                    // current values, so it can read and change them.
                    incForm(notes, uiState, menuExpanded)
                }
            }
        }
    }
}
