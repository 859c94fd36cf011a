/*
 * Draws a date picker as a Compose column: a year row with arrows, a month row with arrows, a row
 * of weekday headings, then a five-week grid of day cells led by week numbers. The arrows write to
 * the caller's MutableIntState holders. The day grid is laid out from the shared dateCursor, which
 * the grid steps back by backDays and then walks forward one day per cell. A cell matching
 * selectedDate is highlighted, and other cells not before the current time pass their date to
 * onDateSelected when clicked; adjustMonth does the month arithmetic with year carry.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.tablet.util.BaseUtils
import format.padToWidth
import app.ui.misc.clipRounded
import calendar.Month
import calendar.Weekday
import eu.calvelio.taxi_tablet.R
import kotlin.jvm.internal.Ref
import java.time.LocalDateTime

/**
 * dateCursor is both read and written during every composition of invoke, so after a pass it holds
 * the last day drawn rather than the start day. selectedYear and selectedMonth are read only for
 * the two header texts and written by the arrows. The day grid reads neither of them, so it
 * changes only when the caller changes dateCursor, backDays or weekNumberBase.
 */
class DateSelectorCalendarContent(
    private val  dateCursor : Ref.ObjectRef<LocalDateTime>,
    private val backDays: Int,
    private val containerSize: MutableState<IntSize>,
    private val selectedYear: MutableIntState,
    private val selectedMonth: MutableIntState,
    private val selectedDate: LocalDateTime,
    private val onDateSelected  :  (date: LocalDateTime) -> Unit,
    private val weekNumberBase: Int
) {

    /**
     * Declared as an operator so the holder can emit the picker by calling the object like a
     * function, e.g. content().
     */
    @Composable
    operator fun invoke() {

        // Full-width rows and dividers take containerSize.value.width through BaseUtils.intToDp,
        // so the header layout follows the caller's measured container.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            //calendar date selector controls
            Row(
                modifier = Modifier.width(BaseUtils.intToDp(containerSize.value.width)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                //decrease ---->
                Icon(
                    painter = painterResource(R.drawable.key_datetime_left),
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(30.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                selectedYear.intValue -= 1
                            }
                        ),
                    tint = AppTheme.colors.accent
                )
                // The arrows above and below change selectedYear by one with no bounds applied in
                // this composable. The text shows the raw value, including zero or negative
                // numbers.
                Text(
                    text = selectedYear.intValue.toString(),
                    style = AppTheme.fonts.header
                )
                //increase ---->
                Icon(
                    painter = painterResource(R.drawable.key_datetime_right),
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(30.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                selectedYear.intValue += 1
                            }
                        ),
                    tint = AppTheme.colors.accent
                )
            }

            HorizontalDivider(
                modifier = Modifier.width(BaseUtils.intToDp(containerSize.value.width)),
                color = AppTheme.colors.accent
            )

            //calendar month selector controls
            Row(
                modifier = Modifier.width(BaseUtils.intToDp(containerSize.value.width)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                //prev month ...
                Icon(
                    painter = painterResource(R.drawable.key_datetime_left),
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(30.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                adjustMonth(selectedYear, selectedMonth, -1)
                            }
                        ),
                    tint = AppTheme.colors.accent
                )
                // Reading selectedMonth.intValue here recomposes this label whenever adjustMonth
                // writes a new month.
                Text(
                    // unknown month ids fall back to January
                    text = (Month.entries.firstOrNull { it.id == selectedMonth.intValue } ?: Month.JANUARY).label,
                    style = AppTheme.fonts.header
                )
                //next month ....>>>
                Icon(
                    painter = painterResource(R.drawable.key_datetime_right),
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(30.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                adjustMonth(selectedYear, selectedMonth, +1)
                            }
                        ),
                    tint = AppTheme.colors.accent
                )
            }

            HorizontalDivider(
                modifier = Modifier.width(BaseUtils.intToDp(containerSize.value.width)),
                color = AppTheme.colors.accent
            )

            //Calendar week-day names row
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                //weeknum
                Spacer(Modifier.width((AppTheme.dimens.calendarCell * AppTheme.screen.scale).dp))    //week numbers column

                //week day names
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Headings follow the order of Weekday.entries, while day columns follow the
                    // cursor's walk, so labels line up only if the first drawn day falls on the
                    // weekday of the first entry.
                    Weekday.entries.forEach { weekday ->
                        Box(
                            modifier = Modifier.width((AppTheme.dimens.calendarCell * AppTheme.screen.scale).dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = weekday.label,
                                style = AppTheme.fonts.header
                            )
                        }
                    }
                }
            } //end calendar week-day name selector row

            // Below this divider the cursor is moved back by backDays, then advanced once before
            // every cell, so the first cell shows cursor minus backDays plus one day. Example:
            // cursor 10 March, backDays 3 gives a first cell of 8 March, and after 35 cells the
            // cursor is left at 11 April.
            HorizontalDivider(
                modifier = Modifier.width(BaseUtils.intToDp(containerSize.value.width)),
                color = AppTheme.colors.accent
            )

            //Calendar days SELECTOR
            dateCursor.element = dateCursor.element.minusDays(backDays.toLong())
            // Table grid (days)
            for (weekIndex in 0 until 5) {
                // Always five rows of seven cells, 35 days in all, whatever the month's length, so
                // days of neighbouring months share the grid.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    //show current week number
                    Box(
                        modifier = Modifier.width((AppTheme.dimens.calendarCell * AppTheme.screen.scale).dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The week number is weekNumberBase plus the row index, e.g. base 9 gives
                        // 9 to 13 down the rows, with no wrap at the year's end.
                        Text(
                            text = padToWidth(2, (weekNumberBase + weekIndex).toString()),
                            style = AppTheme.fonts.weekNumber
                        )
                    }

                    //show this week's days
                    for (dayIndex in 0 until 7) {
                        //note: cursor date advances by one day before each day box
                        val day = dateCursor.element.plusDays(1L)
                        // Writing the day back is what lets the next cell, and the next row, see
                        // the following date.
                        dateCursor.element = day

                        //base modifier for the day box, plus the selection/click part
                        var splitModifier: Modifier = Modifier
                        // Width and rounded clip apply to every cell; splitModifier adds either
                        // the highlight or the click handler, never both.
                        val baseModifier = Modifier
                            .width((AppTheme.dimens.calendarCell * AppTheme.screen.scale).dp)
                            .clipRounded(3f)

                        val selectorDateNoTime = dateCursor.element.toLocalDate()

                        // Matching compares dates only, so the times held by the cursor and
                        // selectedDate do not affect which cell is highlighted. The selected cell
                        // gets no click handler, so tapping it does not call onDateSelected again.
                        if (selectorDateNoTime == selectedDate.toLocalDate()) {
                            splitModifier = splitModifier.background(AppTheme.colors.highlight)
                        } else {
                            // only dates not in the past can be picked
                            if (!day.isBefore(LocalDateTime.now())) {
                                // Keyed on onDateSelected, selectedDate and day, so the lambda
                                // captures this cell's own date and is rebuilt when any of them
                                // changes.
                                splitModifier = splitModifier.clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = remember(onDateSelected, selectedDate, day) {
                                        { onDateSelected(day) }
                                    },
                                )
                            }
                        }

                        Box(
                            modifier = baseModifier.then(splitModifier),
                            contentAlignment = Alignment.Center
                        ) {
                            // Both this font choice and the clickability test compare the full
                            // LocalDateTime, including the cursor's time, against now. Example:
                            // with a cursor time of 00:00, today's cell is before now for the rest
                            // of the day, so it gets the past-day font and no click handler. A
                            // selected date in the past is shown highlighted but in the past-day
                            // font.
                            Text(
                                text = padToWidth(2, day.dayOfMonth.toString()),
                                style = if (day.isBefore(LocalDateTime.now())) {
                                    AppTheme.fonts.pastDay
                                } else {
                                    AppTheme.fonts.day
                                }
                            )
                        }  //date box
                    }  // week days loop
                } //week row

            } // end weeks loop
        } // end main selector column
    }
}

/**
 * Moves the calendar's shown month by [step] (±1), carrying into [year] across January and December:
 * month 12 plus one gives month 1 of the next year.
 */
private fun adjustMonth(year: MutableIntState, month: MutableIntState, step: Int) {
    // Flattens year and month into one count of months, with January as 0, then applies the step.
    // Example: December 2024 plus one gives 2024 × 12 + 11 + 1 = 24300.
    val months = year.intValue * 12 + (month.intValue - 1) + step
    // floorDiv rounds toward negative infinity, so 24300 gives 2025, and a negative total such as
    // −1 (January of year 0 minus one) gives year −1 rather than 0.
    year.intValue = months.floorDiv(12)
    // mod with a positive divisor is never negative, so the month stays in 1..12: 24300 gives
    // month 1, and −1 gives 11 + 1 = 12.
    month.intValue = months.mod(12) + 1
}
