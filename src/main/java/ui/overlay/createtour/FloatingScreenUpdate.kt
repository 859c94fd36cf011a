/*
 * Composable boxes for a create-tour overlay, each showing one booking field as a rounded,
 * clickable tile. The Select* wrappers collect StateFlows from BookingViewModel with
 * collectAsState, derive a label and an activated or highlighted flag, and pass both to IconBox.
 * IconNotesBox draws the note list instead. Every tap is forwarded as viewModel.onButtonClicked
 * with a ButtonId, so all state changes happen in the view model. Recomposition follows new flow
 * values. Single-line texts report overflow through setEffect into remembered flags, which switch
 * them to the ellipsis style on the next recomposition.
 */
package ui.overlay.createtour

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.calvelio.taxi_tablet.R
import java.time.LocalDateTime
import app.model.PassengerType as Attributes
import app.theme2.AppTheme
import app.featureflags.BookingViewModel

/**
 * Text-only tile, laid out like IconBox but without an icon or highlighted state. The activated
 * flag picks the active background, otherwise the default one.
 */
@Composable
fun NoIconBox(activated: Boolean, text: String, onClick: () -> Unit) {
    // Both flags are remembered per call site and survive recomposition. textIsEllipsized drives
    // the overflow mode and style of the Text below.
    val textIsEllipsized = remember { mutableStateOf(false)}
    val isOverridingWidth = remember { mutableStateOf(false)}

    // Keyed on text, so it runs on first composition and again whenever the text changes. It calls
    // setEffect with the width flag alone, which resets that flag to false.
    LaunchedEffect(Unit, text) {
        setEffect(isOverridingWidth = isOverridingWidth)
    }

    // clip comes before background so the fill follows the rounded corners. The border uses the
    // same shape. indication = null with its own remembered interaction source gives a tap with no
    // ripple.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .clip(AppTheme.misc.createTourBoxRoundedCorners)
            .then(
                if (activated)
                    Modifier.background( AppTheme.colors.activeBackground)
                else
                    Modifier
                        .background( AppTheme.colors.defaultBackground)
            ).border(
                border = AppTheme.misc.createTourBoxBorders,
                shape = AppTheme.misc.createTourBoxRoundedCorners
            ).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding is applied inside the full-size row, so the text starts inset from the border.
        // Content is vertically centred.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(AppTheme.misc.buttonDefaultTextPadding),
            horizontalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement,
            verticalAlignment = Alignment.CenterVertically,
        )  {
                // With maxLines = 1 a long label overflows its line. onTextLayout copies
                // hasVisualOverflow into both flags, and the next recomposition then switches from
                // Clip to Ellipsis and to the ellipsized text style.
                Text(
                    modifier = Modifier,
                    overflow = if (textIsEllipsized.value) TextOverflow.Ellipsis else TextOverflow.Clip,
                    maxLines = 1,
                    onTextLayout = { textLayoutResult ->
                        if (text.isNotEmpty()) {
                            // Skipped for empty text, so an empty label never changes the flags.
                            setEffect(
                                isOverridingWidth = isOverridingWidth,
                                textIsEllipsized = textIsEllipsized,
                                overflow = textLayoutResult.hasVisualOverflow
                            )
                        }
                    },
                    text = text,
                    style = if (textIsEllipsized.value) AppTheme.textStyles.ellipsized else AppTheme.textStyles.normal,
                )
        }
    }
}

// onClick runs when the notes box is tapped
@Composable
fun IconNotesBox(viewModel: BookingViewModel, onClick: () -> Unit) {
    // Recomposes this box each time the notes flow emits.
    val notes = viewModel.notes.collectAsState()
    val isOverridingWidth = remember { mutableStateOf(false)}
    val textIsEllipsized = remember { mutableStateOf(false)}

    LaunchedEffect(Unit) {
        setEffect(isOverridingWidth = textIsEllipsized)
    }

    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .clip(AppTheme.misc.createTourBoxRoundedCorners)
            .background(AppTheme.colors.defaultBackground)
            .border(
                border = AppTheme.misc.createTourBoxBorders,
                shape = AppTheme.misc.createTourBoxRoundedCorners
            ).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(AppTheme.misc.buttonDefaultTextPadding),
            horizontalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement,
            verticalAlignment = Alignment.Top
        )  {
            // With no notes, NewNoteLine is shown in place of the list.
            if (notes.value.isEmpty()) {
                NewNoteLine(viewModel = viewModel)
            } else {
                // Scrolls when the notes do not fit the fixed box height. Each note is followed by
                // a separator row.
                LazyColumn(
                    modifier = Modifier
                            .fillMaxWidth()
                ) {
                    // One entry per note: its text, then a thin line under it.
                    items(notes.value) { noteItem ->
                        Row(
                            modifier = Modifier
                                .border(width = 1.dp, color = Color.Transparent)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.End
                        ) {
                            // weight(1f) lets the text take all the width left in the row. The 6
                            // dp start padding indents it from the separator.
                            Box(
                                modifier = Modifier.weight(1.0f)
                                    .padding(start = 6.dp, bottom = 3.dp)
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // Each note shows at most two wrapped lines and is cut off
                                    // past that, with no ellipsis.
                                    Text(
                                        modifier = Modifier,
                                        overflow = TextOverflow.Clip,
                                        softWrap = true,
                                        maxLines = 2,
                                        text = noteItem.text,
                                        style = AppTheme.textStyles.normal,
                                    )
                                }
                            }
                        }

                        // Separator drawn after every note, the last one included.
                        Row(
                            modifier = Modifier
                                .border(width = 1.dp, color = Color.Transparent)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.End
                        ) {
                            // Padding precedes height, so the row is 4 dp tall (3 dp bottom
                            // padding plus the 1 dp line). The fadedText background fills only the
                            // 1 dp line.
                            Box(
                                modifier = Modifier.weight(1.0f)
                                    .padding(bottom = 3.dp)
                                    .height(1.dp)
                                    .background(AppTheme.colors.fadedText)
                            ) {
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Tile with an icon before its label, used by every Select* box except the notes one. Background
 * precedence is activated, then highlighted, then default. If both flags are true, the active
 * colour wins.
 */
@Composable
fun IconBox(activated: Boolean, highlighted: Boolean = false, @DrawableRes iconRes: Int, text: String, onClick: () -> Unit) {
    val textIsEllipsized = remember { mutableStateOf(false)}
    val isOverridingWidth = remember { mutableStateOf(false)}

    LaunchedEffect(Unit, text) {
        setEffect(isOverridingWidth = isOverridingWidth)
    }

    // The if/else chain sets the background colour from the precedence given above. Clip, border
    // and the ripple-free click follow the same order as in NoIconBox.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .clip(AppTheme.misc.createTourBoxRoundedCorners)
            .then(
                if (activated)
                    Modifier.background( AppTheme.colors.activeBackground)
                else if (highlighted)
                    Modifier
                        .background( AppTheme.colors.highlightBackground)
                else
                    Modifier
                        .background( AppTheme.colors.defaultBackground)
            ).border(
                border = AppTheme.misc.createTourBoxBorders,
                shape = AppTheme.misc.createTourBoxRoundedCorners
            ).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(AppTheme.misc.buttonDefaultTextPadding),
            horizontalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement,
            verticalAlignment = Alignment.CenterVertically,
        )  {
            // Fixed size and tint from the theme, drawn left of the label within the theme's
            // horizontal arrangement.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "icon",
                modifier = Modifier.size(AppTheme.misc.createTourBoxIconSize),
                tint = AppTheme.colors.iconTint
            )

                // Same overflow handling as NoIconBox. The first layout that reports overflow
                // switches the label to Ellipsis and the ellipsized style.
                Text(
                    modifier = Modifier,
                    overflow = if (textIsEllipsized.value) TextOverflow.Ellipsis else TextOverflow.Clip,
                    maxLines = 1,
                    onTextLayout = { textLayoutResult ->
                        if (text.isNotEmpty()) {
                            setEffect(
                                isOverridingWidth = isOverridingWidth,
                                textIsEllipsized = textIsEllipsized,
                                overflow = textLayoutResult.hasVisualOverflow
                            )
                        }
                    },
                    text = text,
                    style = if (textIsEllipsized.value) AppTheme.textStyles.ellipsized else AppTheme.textStyles.normal,
                )
        }
    }
}

/**
 * Customer-name tile. It shows the name once one is set, otherwise a placeholder label.
 */
@Composable
fun SelectNameBox(viewModel: BookingViewModel) {

    val customerState = viewModel.customerState.collectAsState()
    val initialName = viewModel.name.collectAsState()
    val initialPhoneNumber = viewModel.phoneNumber.collectAsState()
    val initialCustomerId = viewModel.customerId.collectAsState()

    // Active only while the customer state is editable and none of name, phone number or customer
    // id is set. Setting any one of them turns the tile off.
    val isActive = customerState.value.isEditable && initialName.value == null && initialCustomerId.value == null
            && initialPhoneNumber.value == null

    IconBox(activated = isActive, iconRes = R.drawable.customer, text = if (initialName.value != null) initialName.value.toString() else "Kundens navn") {
        viewModel.onButtonClicked(ButtonId.NAME)
    }
}

/**
 * personThreshold defaults to 7.
 */
@Composable
fun SelectAttributesBox(viewModel: BookingViewModel, personThreshold : Int = 7) {
    // For example, with the default threshold 7 and a count of 8, the tile is active unless an
    // attribute has typeId 1. With a count of 7 or a null count, it is not active.
    val attributes = viewModel.attributes.collectAsState()
    val passengerCount = viewModel.passengerCount.collectAsState()
    // Active when there are more passengers than the threshold and no chosen attribute carries flag 1
    val isActive = passengerCount.value.let { it != null && it > personThreshold } && attributes.value.none { item -> item.typeIds.contains(1) }
    // Labels are joined with the default ", " separator, so attributes labelled A and B show as
    // "A, B".
    val text = if (attributes.value.isNotEmpty()) attributes.value.joinToString { item -> item.label } else "Attributter"
    IconBox(activated = isActive, iconRes = R.drawable.attributes, text = text) {
        viewModel.onButtonClicked(ButtonId.ATTRIBUTES)
    }
}

/**
 * Never activated. It is only highlighted, and only while customerState reports isUrgent. The
 * label is fixed.
 */
@Composable
fun SelectUrgentBox(viewModel: BookingViewModel) {
    val customerState = viewModel.customerState.collectAsState()
    IconBox(activated = false, highlighted = customerState.value.isUrgent, iconRes = R.drawable.overlay_warning, text = "HASTER") {
        viewModel.onButtonClicked(ButtonId.URGENT)
    }
}

@Composable
fun SelectPersonsBox(viewModel: BookingViewModel) {
    val passengerCount = viewModel.passengerCount.collectAsState()
    // A null count shows the placeholder. A count above 1 gets the plural form, for example 3
    // gives "3 personer".
    val text = passengerCount.value?.let { if (it > 1) "${it} personer" else "1 person" } ?: "Antal"
    IconBox(activated = false, iconRes = R.drawable.persons, text = text) {
        viewModel.onButtonClicked(ButtonId.PERSON)
    }
}

/**
 * Car-preference tile summarising selected and deselected cars.
 */
@Composable
fun SelectCarsBox(viewModel: BookingViewModel) {
    val selectedCars = viewModel.selectedCars.collectAsState()
    val deselectedCars = viewModel.deselectedCars.collectAsState()
    val attributes = viewModel.attributes.collectAsState()
    // Active when the attributes include Attributes.MT.attribute and the selected list does not
    // hold exactly one car, whether it holds zero cars or several.
    val isActive = attributes.value.contains(Attributes.MT.attribute) && selectedCars.value.size != 1
    // Checked top to bottom, so order matters. Four selected and none deselected gives "4 vogne
    // tilvalgt". Four selected and one deselected falls through to "4 tilvalgt, 1 fravalgt". Cars
    // 12 and 15 selected alone give "12, 15 tilvalgt". With both lists empty, the placeholder is
    // shown.
    val text = if (selectedCars.value.size > 3 && deselectedCars.value.isEmpty()) "${selectedCars.value.size} vogne tilvalgt" else
        if (deselectedCars.value.size > 3 && selectedCars.value.isEmpty()) "${deselectedCars.value.size} vogne fravalgt" else
            if (selectedCars.value.isNotEmpty() && deselectedCars.value.isNotEmpty()) "${selectedCars.value.size} tilvalgt, ${deselectedCars.value.size} fravalgt" else
                if (selectedCars.value.isNotEmpty()) "${selectedCars.value.joinToString {item -> item.number.toString() }} tilvalgt" else
                    if (deselectedCars.value.isNotEmpty()) "${deselectedCars.value.joinToString {item -> item.number.toString() }} fravalgt" else
                        "Vogne"

    IconBox(activated = isActive, iconRes = R.drawable.baseline_local_taxi_24, text = text) {
        viewModel.onButtonClicked(ButtonId.CARS)
    }
}

@Composable
fun SelectFromAddressBox(viewModel: BookingViewModel) {
    val fromSelectedAddress = viewModel.fromAddress.collectAsState()
    // Active while no pickup address is chosen. The label is the address text or a placeholder.
    val isActive = fromSelectedAddress.value == null
    IconBox(activated = isActive, iconRes = R.drawable.pickup_address, text = fromSelectedAddress.value?.address ?: "Fra adresse") {
        viewModel.onButtonClicked(ButtonId.FROM_ADDRESS)
    }
}

@Composable
fun SelectToAddressBox(viewModel: BookingViewModel) {
    val toSelectedAddress = viewModel.toAddress.collectAsState()
    // Same rule for the destination. The tile is active until an address is set.
    val isActive = toSelectedAddress.value == null
    IconBox(activated = isActive, iconRes = R.drawable.pickup_address, text = toSelectedAddress.value?.address ?: "Til adresse") {
        viewModel.onButtonClicked(ButtonId.TO_ADDRESS)
    }
}

/**
 * Active while no pickup time has been chosen by any of the three ways: now, in minutes, or a
 * date-time. Highlighted once now is chosen. The two never overlap, because active needs
 * nowSelected to be false.
 */
@Composable
fun SelectNowBox(viewModel: BookingViewModel) {
    val nowSelected = viewModel.nowSelected.collectAsState()
    val minutesUntilPickup = viewModel.minutesUntilPickup.collectAsState()
    val dateTime = viewModel.dateTime.collectAsState()
    val isActive = !nowSelected.value && minutesUntilPickup.value == null && dateTime.value == null
    IconBox(activated = isActive, highlighted = nowSelected.value, iconRes = R.drawable.baseline_local_taxi_24, text = "NU") {
        viewModel.onButtonClicked(ButtonId.PICK_UP_NOW)
    }
}

@Composable
fun SelectPhoneBox(viewModel: BookingViewModel) {

    val customerState = viewModel.customerState.collectAsState()
    val phonePrefix = viewModel.phonePrefix.collectAsState()
    val phoneNumber = viewModel.phoneNumber.collectAsState()
    val initialName = viewModel.name.collectAsState()
    val customerId = viewModel.customerId.collectAsState()

    // Uses the same emptiness check as the name tile, so both tiles are active or inactive
    // together when the customer state is editable.
    val isActive = customerState.value.isEditable && phoneNumber.value == null && customerId.value == null && initialName.value == null

    // With a number set, the label is the prefix code and the number separated by a space.
    // Otherwise a placeholder is shown.
    IconBox(activated = isActive, iconRes = R.drawable.tour_phone, text = if (phoneNumber.value != null) "${phonePrefix.value?.code} ${phoneNumber.value}" else "Telefon nummer") {
        viewModel.onButtonClicked(ButtonId.PHONE)
    }
}

@Composable
fun SelectInTimeBox(viewModel: BookingViewModel) {
    val minutesUntilPickup = viewModel.minutesUntilPickup.collectAsState()
    val nowSelected = viewModel.nowSelected.collectAsState()
    val dateTime = viewModel.dateTime.collectAsState()
    // Shares its condition with the now and date-time tiles: it is active only while no pickup
    // time is set.
    val isActive = minutesUntilPickup.value == null && nowSelected.value == false && dateTime.value == null
    // For example, 15 minutes shows "Hentes om: 15 min.".
    IconBox(activated = isActive, iconRes = R.drawable.in_time, text = minutesUntilPickup.value?.let { "Hentes om: $it min." } ?: "Hentes om") {
        viewModel.onButtonClicked(ButtonId.IN_TIME)
    }
}

@Composable
fun SelectDateTimeBox(viewModel: BookingViewModel) {
    val dateTime = viewModel.dateTime.collectAsState()
    val nowSelected = viewModel.nowSelected.collectAsState()
    val minutesUntilPickup = viewModel.minutesUntilPickup.collectAsState()
    val isActive = !nowSelected.value && dateTime.value == null && minutesUntilPickup.value == null
    // The label is built during composition from LocalDateTime.now(), so the day wording only
    // changes when this box recomposes.
    IconBox(activated = isActive, iconRes = R.drawable.datetime, text = dateTime.value?.let { dt ->
        val now = LocalDateTime.now()
        dt.takeIf { t ->
            t.toLocalDate() == now.toLocalDate()
        }?.let { i ->
            "I dag, ${i.hour.toString().padStart(2, '0')}:${
                i.minute.toString().padStart(2, '0')
            }"
        } ?: dt.takeIf { d ->
            d.minusDays(1).toLocalDate() == now.toLocalDate()
        }?.let { i2 ->
            "I morgen, ${i2.hour.toString().padStart(2, '0')}:${
                i2.minute.toString().padStart(2, '0')
            }"
        } ?: dt.takeIf { d ->
            d.plusDays(1).toLocalDate() == now.toLocalDate()
        }?.let {  i3 ->
            "I går, ${i3.hour.toString().padStart(2, '0')}:${
                i3.minute.toString().padStart(2, '0')
            }"
        } ?: "${
            dt.dayOfMonth.toString().padStart(2, '0')
        }-${
            dt.monthValue.toString().padStart(2, '0')
        }-${
            dt.year.toString().padStart(4, '0')
        } ${dt.hour.toString().padStart(2, '0')}:${dt.minute.toString().padStart(2, '0')}"
    } ?: "Afhentningstid") {
        viewModel.onButtonClicked(ButtonId.DATE_TIME)
    }
}

/**
 * Never activated. The icon comes from the current transit type.
 */
@Composable
fun SelectTransitBox(viewModel: BookingViewModel) {
    val transitName = viewModel.transitName.collectAsState()
    val transitType = viewModel.transitType.collectAsState()
    val extraPassengers = viewModel.extraPassengers.collectAsState()
    // Extra passengers are appended only when a transit name is set. Name X with 2 extra gives
    // "X+2". With no name, the placeholder is shown whatever the extra count.
    IconBox(activated = false, iconRes = transitType.value.icon, text = (transitName.value?.let {
        it + (if (extraPassengers.value > 0) "+${extraPassengers.value}" else "")
    } ?: "Ankommer med")) {
        viewModel.onButtonClicked(ButtonId.TRANSIT)
    }
}

/**
 * Binds the notes tile's tap to the NOTE button id.
 */
@Composable
fun NotesBox(viewModel: BookingViewModel) {
    IconNotesBox(viewModel = viewModel) {
        viewModel.onButtonClicked(ButtonId.NOTE)
    }
}

/**
 * Records whether a box's text overflows its line: [isOverridingWidth] and, when given,
 * [textIsEllipsized] take [overflow]. Called with the width flag alone (when the text changes) it
 * clears that flag.
 */
fun setEffect(
    isOverridingWidth: MutableState<Boolean>,
    textIsEllipsized: MutableState<Boolean>? = null,
    overflow: Boolean = false
) {
    isOverridingWidth.value = overflow
    // With no ellipsis flag passed, as in the keyed launch effects, that flag keeps its last value
    // until a layout of non-empty text updates it.
    textIsEllipsized?.value = overflow
}
