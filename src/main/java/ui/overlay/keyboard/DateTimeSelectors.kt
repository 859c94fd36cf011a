/*
 * Composable pickers for a LocalDateTime: a floating dialog holds one selected value in state and
 * shows date wheels or a calendar beside hour and minute wheels. Each picker gets the current
 * value and reports a whole new LocalDateTime through its callback, which the dialog writes back
 * into its state, so the pickers keep no copy of the date. The dialog also mirrors the time into
 * four digit keys, and two effects keep keys and value in step. The calendar keeps its own shown
 * year and month and measures its content to size its bordered frame.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntSize
import app.tablet.util.intToDp
import app.theme2.AppTheme
import app.ui.misc.MeasureAgainstScreen
import app.ui.misc.borderWithRadius
import app.ui.misc.clipRounded
import ui.overlay.keyboard.Key
import androidx.compose.runtime.currentComposer
import ui.overlay.layout.FloatingScreen
import java.time.LocalDateTime
import java.time.temporal.WeekFields
import kotlin.jvm.internal.Ref


@Composable
fun dateTimeDialog(dateTime: LocalDateTime, onSubmit: (LocalDateTime) -> Unit, onCancel: () -> Unit) {
    val size = remember { mutableStateOf(IntSize.Zero) }
    val sizeDate = remember { mutableStateOf(IntSize.Zero) }
    val sizeTime = remember { mutableStateOf(IntSize.Zero) }
    // Starts at the current clock time; the LaunchedEffect(Unit) below replaces it with dateTime
    // after the first composition.
    val selectedDateTime = remember { mutableStateOf(LocalDateTime.now()) }

    val initTime = remember { mutableStateOf(false) }
    val selected = remember { mutableIntStateOf(1) }

    val h1 = remember { mutableStateOf(Key.ZERO) }
    val h2 = remember { mutableStateOf(Key.ZERO) }
    val m1 = remember { mutableStateOf(Key.ZERO) }
    val m2 = remember { mutableStateOf(Key.ZERO) }

    // Keep the hour and minute digit keys in sync with the selected time
    LaunchedEffect(selectedDateTime.value) {
        val hour = selectedDateTime.value.hour
        val minute = selectedDateTime.value.minute
        // Splits each value into tens and units to index Key.digits, so hour 17 gives digits[1]
        // and digits[7], and minute 5 gives digits[0] and digits[5].
        h1.value = Key.digits[hour/10]
        h2.value = Key.digits[hour-(hour/10)*10]
        m1.value = Key.digits[minute/10]
        m2.value = Key.digits[minute-(minute/10)*10]
    }

    // Rebuild the selected time from the digit keys, skipping the first run
    LaunchedEffect(h1.value, h2.value, m1.value, m2.value) {
        // The first run sees the initial ZERO keys, and rebuilding then would set the time to
        // 00:00, so that run only marks initialisation done.
        if (!initTime.value) {
            initTime.value = true
        } else {
            // Joins the two key labels of each pair and parses them, keeping the date part;
            // seconds and nanoseconds become zero.
            val hours = h1.value.label + h2.value.label
            val minutes = m1.value.label + m2.value.label
            selectedDateTime.value = LocalDateTime.of(
                selectedDateTime.value.year, selectedDateTime.value.monthValue, selectedDateTime.value.dayOfMonth,
                hours.toInt(), minutes.toInt()
            )
        }
    }

    LaunchedEffect(Unit) {
        selectedDateTime.value = dateTime
    }

    FloatingScreen(
        visible = true,
        onDismiss = { onCancel.invoke() },
        zIndex = 9f,
        footer = {
            ActionButtonsComposable(onCancel, onSubmit, selectedDateTime, 1)(currentComposer, 0)
        },
        content = {
            // The date (wheels while selected is 1, else the calendar) beside the time wheels.
            Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.innerPadding), verticalAlignment = Alignment.Top) {
                // Both pickers write through the same state, so a change in one redraws the other
                // with the new value.
                if (selected.intValue == 1) dateSelectorWheels(selectedDateTime.value) { selectedDateTime.value = it }
                else dateSelectorCalendar(selectedDateTime.value) { selectedDateTime.value = it }
                timeSelectorWheels(selectedDateTime.value) { selectedDateTime.value = it }
            }
        }
    )
}


@Composable
fun dateSelectorWheels(dateTime: LocalDateTime, onDateChange: (LocalDateTime) -> Unit) {
    Box {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Changing the day by one rolls into the neighbouring month or year as java.time does,
            // so 1 March minus a day gives the last day of February.
            KeyboardDateTimeWheel(
                onDecrease = { onDateChange(dateTime.minusDays(1)) },
                onIncrease = { onDateChange(dateTime.plusDays(1)) },
                value = dateTime.dayOfMonth
            )
            Text("-", style = AppTheme.textStyles.label)
            // plusMonths and minusMonths clamp the day to the target month's length, so 31 January
            // plus one month becomes 28 or 29 February.
            KeyboardDateTimeWheel(
                onDecrease = { onDateChange(dateTime.minusMonths(1)) },
                onIncrease = { onDateChange(dateTime.plusMonths(1)) },
                value = dateTime.monthValue
            )
            Text("-", style = AppTheme.textStyles.label)
            // Only the last two digits are shown, so 2024 shows 24, while the wheel still moves
            // the full year.
            KeyboardDateTimeWheel(
                onDecrease = { onDateChange(dateTime.minusYears(1)) },
                onIncrease = { onDateChange(dateTime.plusYears(1)) },
                value = dateTime.year.mod(100)
            )
        }
    }
}

@Composable
fun timeSelectorWheels(dateTime: LocalDateTime, onTimeChange: (LocalDateTime) -> Unit) {
    Box {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Stepping past midnight changes the date as well, so 23:00 plus an hour gives 00:00
            // of the next day.
            KeyboardDateTimeWheel(
                onDecrease = { onTimeChange(dateTime.minusHours(1)) },
                onIncrease = { onTimeChange(dateTime.plusHours(1)) },
                value = dateTime.hour
            )
            Text(":", style = AppTheme.textStyles.label)
            KeyboardDateTimeWheel(
                onDecrease = { onTimeChange(dateTime.minusMinutes(1)) },
                onIncrease = { onTimeChange(dateTime.plusMinutes(1)) },
                value = dateTime.minute
            )
        }
    }
}

@Composable
fun dateSelectorCalendar(dateTime: LocalDateTime, onDateChange: (LocalDateTime) -> Unit) {
    // The shown year and month start from the current clock rather than from dateTime, and live
    // only in this composable's state.
    val year = remember { mutableIntStateOf(LocalDateTime.now().year) }
    val month = remember { mutableIntStateOf(LocalDateTime.now().monthValue) }
    val lastDayOfMonth = LocalDateTime.of(year.intValue, month.intValue, 1, 23, 59, 59)
    val weekFields = WeekFields.ISO
    // ISO week-of-year and day-of-week (1 for Monday to 7 for Sunday) of day 1 of the shown month;
    // if that day is a Wednesday, firstDayOfWeek is 3.
    val weekOfMonth = lastDayOfMonth.get(weekFields.weekOfYear())
    val firstDayOfWeek = lastDayOfMonth.get(weekFields.dayOfWeek())

    Box(contentAlignment = Alignment.TopStart) {
        val size = remember { mutableStateOf(IntSize.Zero) }

        // Width and height come from size, which the measure callback below fills in, so the
        // bordered rounded background follows the measured content and is IntSize.Zero until the
        // first measurement.
        Box(
            modifier = borderWithRadius(
                4f,
                Modifier
                    .width(size.value.width.intToDp())
                    .height(size.value.height.intToDp())
                    .clipRounded(4f)
                    .background(AppTheme.colors.surface),
                2.dp,
                Color.Black
            )
        ) {
            MeasureAgainstScreen(
                measure = {
                    size.value = it
                }
            ) {
                // Gets the date in a Ref holder, the shared size, year and month states and
                // onDateChange, and the returned composable is invoked at once.
                DateSelectorCalendarContent(
                    Ref.ObjectRef<LocalDateTime>().apply { element = lastDayOfMonth }, firstDayOfWeek, size, year, month, dateTime, onDateChange, weekOfMonth
                )()
            }
        }
    }
}
