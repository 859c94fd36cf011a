/*
 * Renders four pieces of booking UI in Compose: a car overview card, a note field row with its
 * note type popup, a time keypad grid and the bottom buttons of a phone keyboard. Each function
 * takes state holders from its caller and reads their values while composing, so a change to any
 * of them recomposes the part that read it. Event handlers are wrapped in remember so the same
 * handler object is reused across recompositions. In the note field, showNoteTypes and popupOffset
 * are passed to the type selector and then read to decide whether and where the popup appears.
 */
package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.m_2
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.ui.button.NormalButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.model.AppDefaults
import ui.overlay.keyboard.KeyboardRow as KeypadRow
import app.model.NoteType
import app.booking.notes.NoteFieldCallbacks
import app.booking.notes.NoteFieldContents
import ui.overlay.createtour.NoteTypeSelectorPopup as NoteTypePopup
import app.geo.calculateDistanceMeters
import app.model.Car
import app.model.CarCardData
import app.model.Position
import numbers.NumberFormatter
import app.theme2.AppTheme
import app.ui.keyboard.KeypadKeyClick
import app.ui.keyboard.PhoneInputContent
import ui.overlay.keyboard.TextValueTextField
import app.ui.misc.MeasuredContent
import ui.overlay.layout.SimpleButtonsBottom
import app.ui.selection.SelectionCallbacks
import app.util.formatDistance
import app.util.scaledDp
import app.featureflags.BookingViewModel
import eu.calvelio.taxi_tablet.R

/**
 * Content of the car overview card:
 * [Car number] ... [Name + button]
 * [Availability or status text] ... [Distance]
 **/
@Composable
internal fun CarOverviewCardContent(
    car: Car, data: CarCardData, displayText: String, isSelected: State<Int>, isEditing: State<Boolean>,
    isDropDown: State<Boolean>, position: State<Position>
) {
    // Lays out two full-width rows, top-aligned and left-aligned, that make up the whole card.
    Column(modifier = Modifier.Companion.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Companion.Start) {
        // Top row: car number at the left, name and button at the right
        Row(
            modifier = Modifier.Companion.fillMaxWidth(),
            verticalAlignment = Alignment.Companion.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ){
            // The car id is shown through NumberFormatter with the "V" pattern rather than as a
            // raw integer.
            InfoText(NumberFormatter.format(car.id, "V"), AppTheme.typography.buttonDefault)
            Row(
                verticalAlignment = Alignment.Companion.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // weight(1f) gives the name all width left after the button and the 8 dp gap, so a
                // long name is cut with an ellipsis and the button keeps its size.
                InfoText(data.name, AppTheme.typography.bodyStyle, TextOverflow.Ellipsis, Modifier.Companion.weight(1f))
                ComposeButton(
                    data,
                )
            }
        }

        // Second row: availability or status text, distance at right
        Row(
            modifier = Modifier.Companion.fillMaxWidth(),
            verticalAlignment = Alignment.Companion.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // This weighted row takes the space left of the distance text, so a long status label
            // is truncated instead of pushing the distance out of the card.
            Row(Modifier.Companion.weight(1f),verticalAlignment = Alignment.Companion.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // The checks run in order and each accepts both the plain and the ASSIGNED_
                // status. The ETA branch also needs etaMinutes > 0, so a SOON_AVAILABLE car with
                // etaMinutes 0 falls through to the later checks.
                if (car.etaMinutes > 0 && (data.status == AppDefaults.SOON_AVAILABLE || data.status == AppDefaults.ASSIGNED_SOON_AVAILABLE)) {
                    Icon(painter = painterResource(id = R.drawable.pickup_address), contentDescription = "car_soon", modifier = Modifier.Companion.size(
                        AppTheme.misc.tourCardIconSize), tint = Color.Black)
                    // Shows the minutes until the car is free, formatted with the "Z" pattern next
                    // to the pickup icon.
                    InfoText("${NumberFormatter.format(car.etaMinutes, "Z")}", AppTheme.typography.captionStyle, modifier = Modifier.Companion)
                } else
                    if (data.status == AppDefaults.SOON_ONCALL || data.status == AppDefaults.ASSIGNED_SOON_ONCALL) {
                        // The remaining soon branches reuse the same icon and tint; only the fixed
                        // caption differs.
                        Icon(painter = painterResource(id = R.drawable.pickup_address), contentDescription = "car_soon", modifier = Modifier.Companion.size(
                            AppTheme.misc.tourCardIconSize), tint = Color.Black)
                        InfoText("Tilkald", AppTheme.typography.captionStyle,modifier = Modifier.Companion)
                    }
                    else

                        if (data.status == AppDefaults.SOON_PAUSE || data.status == AppDefaults.ASSIGNED_SOON_PAUSE) {


                            Icon(painter = painterResource(id = R.drawable.pickup_address), contentDescription = "car_soon", modifier = Modifier.Companion.size(
                                AppTheme.misc.tourCardIconSize), tint = Color.Black)
                            InfoText("Pause", AppTheme.typography.captionStyle,modifier = Modifier.Companion)
                        }
                        else
                            if (data.status == AppDefaults.SOON_OCCUPIED || data.status == AppDefaults.ASSIGNED_SOON_OCCUPIED) {
                                Icon(painter = painterResource(id = R.drawable.pickup_address), contentDescription = "car_soon", modifier = Modifier.Companion.size(AppTheme.misc.tourCardIconSize), tint = Color.Black)
                                InfoText("Fri Kørsel", AppTheme.typography.captionStyle,modifier = Modifier.Companion)
                                }
                            else {
                                // Fallback for every other status: the caller's displayText in the
                                // larger title style, ellipsized.
                                InfoText(displayText, AppTheme.typography.titleStyle, TextOverflow.Ellipsis, modifier = Modifier.Companion)
                            }
            }

            // The distance is left out for the selected car (car.id equal to isSelected.value,
            // e.g. both 12) and while the dropdown is open.
            if (car.id != isSelected.value && !isDropDown.value) {
                // The text is empty unless editing. Otherwise it holds the distance from the car
                // to position.value, computed again on every recomposition that reads these
                // states.
                InfoText(
                    if (isEditing.value)formatDistance(calculateDistanceMeters(car.position, position.value))
                    else "", AppTheme.typography.captionStyle)
            }

        }
    }
}

/**
 * Note field row: note type selector and text field, with the note type popup below when shown.
 **/
@Composable
internal fun NoteFieldContent(
    popupOffset: MutableState<IntOffset>, anchorBounds: MutableState<*>, showNoteTypes: MutableState<Boolean>,
    noteType: MutableState<NoteType>, focusRequester: FocusRequester, viewModel: BookingViewModel,
    noteText: MutableState<String>
) {
    Row(
        modifier = Modifier.padding(horizontal = 18.dp),
        horizontalArrangement = AppTheme.misc.noteRowArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Built once and kept across recompositions. The handler gets the anchorBounds holder that
        // was passed on the first composition.
        val onMeasured = remember { NoteFieldCallbacks(anchorBounds, 2) }
        MeasuredContent(onMeasured) {
            // NoteFieldContents yields a composable function that is called right away with the
            // current composer.
            NoteFieldContents(showNoteTypes, popupOffset, noteType, 0)(currentComposer, 0)
        }
        Box(modifier = Modifier.weight(1f)) {
            val text = noteText.value
            // The field width scales with the theme: a scale of 450 gives 450 × 0.8888889 ≈ 400
            // dp.
            val fieldModifier = Modifier.width((AppTheme.dimensions.scale * 0.8888889f).dp)
            val onValueChange = remember { NoteFieldCallbacks(noteText, 3) }
            // Unlike the other handlers, this one is keyed on viewModel, so a new view model
            // creates a new done handler.
            val onDone = remember(viewModel) { m_2(viewModel, noteText, noteType, 8) }
            // The trailing lambda forwards its receiver to onDone.
            TextValueTextField(text, fieldModifier, 64, focusRequester, onValueChange) { onDone(this) }
        }
    }
    // The popup is only in the composition while showNoteTypes is true. Setting it to false, for
    // example from onDismiss, removes the popup.
    if (showNoteTypes.value) {
        val selectedType = noteType.value
        val offset = popupOffset.value
        // The select handler gets both the type holder and the visibility flag, so a selection can
        // update the type and the popup together.
        val onSelect = remember { SelectionCallbacks(noteType, showNoteTypes, 4) }
        val onDismiss = remember { LayoutCallbacks(showNoteTypes, 3) }
        NoteTypePopup(selectedType, offset, onSelect, onDismiss)
    }
}

/**
 * Time keypad: the time key rows one below the other; a key spanning several columns
 * also covers the spacing between them.
 **/
@Composable
internal fun DateTimeKeypadContent(
    dateTime: MutableState<*>, cursorIndex: MutableIntState, hourInput: MutableState<*>, minuteInput: MutableState<*>,
    dayInput: MutableState<*>, monthInput: MutableState<*>, yearInput: MutableState<*>
) {
    // Rows are stacked with the same scaled spacing that separates keys inside a row.
    Column(
        verticalArrangement = Arrangement.spacedBy(scaledDp(AppTheme.misc.keySpacing)),
        horizontalAlignment = Alignment.Start
    ) {
        // The four time rows are always drawn in this fixed order.
        for (row in listOf(KeypadRow.TIME_FIRST_ROW, KeypadRow.TIME_SECOND_ROW, KeypadRow.TIME_THIRD_ROW, KeypadRow.TIME_FOURTH_ROW)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(scaledDp(AppTheme.misc.keySpacing)),
                verticalAlignment = Alignment.Top
            ) {
                for (key in row.keys) {
                    val span = key.span
                    // A wide key covers span key widths plus the span − 1 gaps it hides. With
                    // scale 1, keySize 60 and span 2, that is 120 dp plus one scaled gap, which
                    // lines it up with two single keys below. The height stays one key.
                    val sizeModifier = if (span > 1) {
                        val keyWidth = (AppTheme.dimensions.scale * AppTheme.misc.keySize).dp * span
                        Modifier.size(
                            DpSize(
                                scaledDp(AppTheme.misc.keySpacing * (span - 1)) + keyWidth,
                                (AppTheme.dimensions.scale * AppTheme.misc.keySize).dp
                            )
                        )
                    } else {
                        Modifier.size((AppTheme.dimensions.scale * AppTheme.misc.keySize).dp)
                    }
                    // Keyed on the key's ordinal, so the handler is rebuilt only when a different
                    // key takes this slot. The state holders are not keys.
                    val onClick = remember(key.ordinal) {
                        KeypadKeyClick(key, dateTime, cursorIndex, hourInput, minuteInput, dayInput, monthInput, yearInput)
                    }
                    // clip comes before background, border and clickable, so the fill and the
                    // press feedback follow keyShape. The border is drawn over the background.
                    Box(
                        modifier = Modifier.then(sizeModifier)
                            .clip(AppTheme.misc.keyShape)
                            .background(AppTheme.colors.keyBackground)
                            .border(AppTheme.misc.keyBorder, AppTheme.misc.keyShape)
                            .clickable(onClick = onClick)
                    ) {
                        Text(
                            text = key.label,
                            modifier = Modifier.align(Alignment.Center),
                            style = AppTheme.typography.keypadStyle
                        )
                    }
                }
            }
        }
    }
}

/**
 * Bottom buttons of the phone value keyboard.
 **/
@Composable
internal fun PhoneValueButtons(
    onClose: () -> Unit, phoneNumber: String, onConfirm: () -> Unit, phoneInput: MutableState<*>,
    inputError: MutableState<*>, onKeyInput: Function2<*, *, *>, keypadState: MutableState<*>
) {
    // Three buttons are laid out in list order: cancel, confirm and phone input. The last two
    // build their content through factories that are invoked right away with the current composer.
    SimpleButtonsBottom(
        listOf<@Composable () -> Unit>(
            { NormalButton("Afbryd", onClose) },
            { LayoutContents(phoneNumber, onConfirm, phoneInput, inputError, 3)(currentComposer, 0) },
            { PhoneInputContent(onKeyInput, keypadState, phoneInput)(currentComposer, 0) },
        ),
        Modifier
    )
}
