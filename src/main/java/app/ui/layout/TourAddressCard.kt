/*
 * Draws one tour stop as a card. The card has an optional order-time row, the stop-type icon, the
 * address lines and the distance from the current position. Below these come the persons with an
 * optional sign button, and a DimOverlay is drawn after the card. The second TourAddressCard
 * overload reads the view models from AppState, collects the position, width and scroll flows,
 * starts AutoScrollEffect and records the card height. It then passes all of this through
 * TourAddressContent to the first overload, which only draws. The isScrollVisible state is shared:
 * AutoScrollEffect gets it as its visible state, and it seeds the overlay flag of the first
 * overload.
 */
package app.ui.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.foundation.background
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.runtime.collectAsState
import app.permissions.AppState
import kotlinx.coroutines.delay
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.model.Position
import app.tour2.TourAddress
import app.tour2.TourPersons as TourPassenger
import app.model.TourType
import app.theme2.AppTheme as Theme
import app.time.TimeFormatter
import geo.ButtonComposable
import app.format.DistanceFormat
import app.featureflags.TourViewModel
import app.ui.layout.InfoText
import app.overlay.DimOverlay
import eu.calvelio.taxi_tablet.R

/**
 * Draws the card from plain values and reads three State objects. Reading distance.value and
 * showOverlay.value during composition makes the card recompose whenever the position moves or the
 * overlay flag changes. The caller's modifier is appended with then to both the address row and
 * the persons row, so it is applied twice.
 */
@Composable()
fun TourAddressCard(
    orderTime: Long?,
    modifier: Modifier,
    persons: List<TourPassenger>,
    address: TourAddress,
    tourType: TourType,
    distance: State<Position>,
    signPersons: List<TourPassenger>,
    showSign: Boolean,
    viewModel: TourViewModel,
    showOverlay: MutableState<Boolean>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Theme.misc.tourCardSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The time row and its divider appear only for a non-null orderTime, so a stop with no
        // order time starts directly with the address row.
        if (orderTime != null) {
            // The gap between the icon and the time is the start padding of
            // Theme.misc.tourCardPadding, resolved for left-to-right layout whatever the actual
            // layout direction is.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    Theme.misc.tourCardPadding.calculateStartPadding(LayoutDirection.Ltr)
                ),
            ) {
                Icon(
                    modifier = Modifier.wrapContentWidth(Alignment.Start).size(Theme.misc.tourCardIconSize),
                    painter = painterResource(R.drawable.tour_order_time),
                    contentDescription = "tur_tid",
                    tint = Color.Black
                )
                InfoText(
                    text = TimeFormatter.format(orderTime),
                    textStyle = Theme.textStyles.defaultStyle,
                )
            }
            HorizontalDivider(color = Color.Black, thickness = 2.dp)
        }
        // The height is IntrinsicSize.Max, which makes the row as tall as its tallest child, so
        // the address column and the distance text share one height.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max).then(modifier),
            horizontalArrangement = Arrangement.spacedBy(Theme.misc.tourCardSpacing),
        ) {
            Box(
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    modifier = Modifier.wrapContentWidth(Alignment.Start).size(Theme.misc.tourCardIconSize),
                    painter = painterResource(tourType.icon),
                    contentDescription = "tur_type",
                    tint = Color.Black
                )
            }
            // weight(1f) gives the address column all the width the icon and the distance text
            // leave over, so long address lines wrap instead of pushing the distance off the card.
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier.weight(1f)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val alias = address.alias
                    val street = address.street
                    val house = address.house
                    val postal = address.postal
                    val city = address.city
                    // The first non-empty line is shown as the title
                    if (!city.isNullOrEmpty()) {
                        if (!street.isNullOrEmpty()) {
                            if (!alias.isNullOrEmpty()) {
                                InfoText(
                                    text = address.alias,
                                    textStyle = Theme.textStyles.titleStyle,
                                )
                                // A null house leaves a trailing space. For example, street "A"
                                // with house null gives "A ".
                                InfoText(
                                    text = "$street ${house ?: ""}",
                                    textStyle = Theme.textStyles.bodyStyle,
                                )
                                // A null postal leaves a leading space. For example, postal null
                                // and city "B" give " B".
                                InfoText(
                                    text = "${postal ?: ""} $city",
                                    textStyle = Theme.textStyles.valueStyle
                                )
                            } else {
                                InfoText(
                                    text = "$street ${house ?: ""}",
                                    textStyle = Theme.textStyles.titleStyle,
                                )
                                InfoText(
                                    text = "${postal ?: ""} $city",
                                    textStyle = Theme.textStyles.valueStyle
                                )
                            }
                        } else if (!alias.isNullOrEmpty()) {
                            InfoText(
                                text = address.alias,
                                textStyle = Theme.textStyles.titleStyle,
                            )
                            InfoText(
                                text = "${postal ?: ""} $city",
                                textStyle = Theme.textStyles.valueStyle
                            )
                        } else {
                            // With a city but no street and no alias, the postal/city line is the
                            // only line, and it uses defaultStyle rather than a title style.
                            InfoText(
                                text = "${postal ?: ""} $city",
                                textStyle = Theme.textStyles.defaultStyle
                            )
                        }
                    } else if (!alias.isNullOrEmpty()) {
                        InfoText(
                            text = address.alias,
                            textStyle = Theme.textStyles.titleStyle,
                        )
                    } else {
                        // Shown when both city and alias are null or empty, whatever street and
                        // house hold.
                        InfoText(
                            text = "Ingen adresse",
                            textStyle = Theme.textStyles.placeholderStyle,
                        )
                    }
                }
            }
            // The distance is computed only when the stop has a position. Without one, the row has
            // no distance column and the address box takes that width too.
            val addressPosition = address.position
            if (addressPosition != null) {
                // Recomputed on every recomposition that the position State triggers, so the text
                // follows the car as it moves.
                val distanceToAddress = ButtonComposable.distanceBetween(addressPosition, distance.value)
                Box(contentAlignment = Alignment.TopStart) {
                    InfoText(
                        text = DistanceFormat.format(distanceToAddress),
                        textStyle = Theme.textStyles.distanceStyle,
                    )
                }
            }
        }
        // The divider and the persons row appear only when there is at least one person.
        if (persons.isNotEmpty()) {
            HorizontalDivider(color = Color.Black, thickness = 2.dp)
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max).then(modifier),
                horizontalArrangement = Arrangement.spacedBy(Theme.misc.tourCardSpacing),
            ) {
                // weight(1f) leaves the remaining width of the row to the sign button at the end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(Theme.misc.tourCardSpacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    for (person in persons) {
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(
                                Theme.misc.tourCardPadding.calculateStartPadding(LayoutDirection.Ltr)
                            ),
                        ) {
                            // The icon depends on the list's contains, so a person counts as a
                            // sign person only if it equals an entry of signPersons under
                            // TourPassenger's equals.
                            Icon(
                                modifier = Modifier.wrapContentWidth(Alignment.Start).size(Theme.misc.tourCardIconSize),
                                painter = painterResource(
                                    if (signPersons.contains(person)) R.drawable.assignment else R.drawable.customer
                                ),
                                contentDescription = "tur_passenger",
                                tint = Color.Black
                            )
                            Column {
                                val name = person.name
                                val room = person.room
                                val count = person.persons
                                // A null count counts as 0, so the count text appears only when
                                // count is 2 or more. A non-empty name takes precedence over the
                                // room: when the name is set, the room is never shown.
                                if (name.length > 0 && (count ?: 0) > 1) {
                                    Row(
                                        verticalAlignment = Alignment.Top,
                                        horizontalArrangement = Arrangement.spacedBy(Theme.misc.smallSpacing),
                                    ) {
                                        InfoText(
                                            text = person.name,
                                            textStyle = Theme.textStyles.defaultStyle,
                                        )
                                        InfoText(
                                            text = "$count personer",
                                            textStyle = Theme.textStyles.valueStyle,
                                        )
                                    }
                                } else if (!room.isNullOrEmpty() && (count ?: 0) > 1) {
                                    // Reached only when the name is empty, the room is set and the
                                    // count is above 1. The room text and the count text then sit
                                    // side by side.
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(Theme.misc.smallSpacing),
                                    ) {
                                        InfoText(
                                            text = "V\u00e6relse: $room",
                                            textStyle = Theme.textStyles.bodyStyle,
                                        )
                                        InfoText(
                                            text = "$count personer",
                                            textStyle = Theme.textStyles.valueStyle,
                                        )
                                    }
                                } else {
                                    // Covers every case with a count of 1 or less, and the case of
                                    // an empty name with no room. Example: name "", room null,
                                    // count 3 shows "3 personer" in valueStyle. With count null as
                                    // well, it shows the placeholder "Intet navn".
                                    InfoText(
                                        text = when {
                                            name.isNotEmpty() -> name
                                            !room.isNullOrEmpty() -> "V\u00e6relse: $room"
                                            (count ?: 0) > 1 -> "$count personer"
                                            else -> "Intet navn"
                                        },
                                        textStyle = when {
                                            name.isNotEmpty() -> Theme.textStyles.defaultStyle
                                            !room.isNullOrEmpty() -> Theme.textStyles.defaultStyle
                                            (count ?: 0) > 1 -> Theme.textStyles.valueStyle
                                            else -> Theme.textStyles.placeholderStyle
                                        },
                                    )
                                }
                                // The instruction goes under the person line whenever it is
                                // non-null, even if it is empty.
                                person.instruction?.let {
                                    InfoText(
                                        text = it,
                                        textStyle = Theme.textStyles.valueStyle,
                                    )
                                }
                            }
                        }
                    }
                }
                // The sign button needs both at least one sign person and showSign. fillMaxHeight
                // works here because the parent row's height is IntrinsicSize.Max.
                if (signPersons.isNotEmpty() && showSign) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .fillMaxHeight()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // The whole signPersons list goes to the view model, not just the
                                // person whose row was tapped. The remembered interaction source
                                // with indication null gives the click no ripple.
                                viewModel.showSign(signPersons)
                            }
                    ) {
                        Icon(
                            modifier = Modifier.wrapContentWidth(Alignment.End).size(Theme.misc.tourCardIconSize),
                            painter = painterResource(R.drawable.tour_sign),
                            contentDescription = "tur_skilt",
                            tint = Color.Black
                        )
                    }
                }
            }
        }
    }
    // The overlay is emitted after the Column, in the caller's layout scope. Dismissing it writes
    // false into showOverlay, which TourAddressContent creates from isScrollVisible.
    val visible = showOverlay.value
    DimOverlay(
        color = Color.Gray.copy(alpha = 0.8f),
        onDismiss = { showOverlay.value = false },
        visible = visible,
    )
}

/**
 * Connects the app state to the drawing overload. The caller's modifier goes to the content, not
 * to TourCard. additionalOptions become the sign persons, and allowSwipe becomes the showSign
 * flag.
 */
@Composable
fun TourAddressCard(
    modifier: Modifier = Modifier,
    isAnimationEnabled: Boolean,
    animationStart: Long?,
    tourType: TourType,
    endLocation: TourAddress,
    addresses: List<TourPassenger>,
    additionalOptions: List<TourPassenger> = emptyList(),
    allowSwipe: Boolean,
    isScrollEnabled: Boolean = true,
) {
    // All three view models must be set in AppState before this composes. If any is null,
    // composition fails with IllegalStateException.
    val uiViewModel = AppState.uiViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val tripViewModel = AppState.tripStateViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val locationViewModel = AppState.locationViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    // The car's position (the stop's distance), the width the menus' widest (ScreenViewModel.maxWidth).
    val currentTime = locationViewModel.positionFlow.collectAsState()
    // containerWidth serves only as a LaunchedEffect key, so a change in width restarts the
    // auto-scroll effect.
    val containerWidth by uiViewModel.maxWidth.collectAsState()
    val scrollState = uiViewModel.scrollState.collectAsState()

    // Holds the card's measured height in pixels, written by onGloballyPositioned and read by
    // AutoScrollEffect.
    val scrollTarget = remember { mutableIntStateOf(0) }
    // Written by AutoScrollEffect through its visible parameter and by the effect below. Its value
    // seeds the overlay flag of the inner card.
    val isScrollVisible = remember { mutableStateOf(false) }
    var hasOverflow by remember { mutableStateOf(false) }

    // Restarts whenever containerWidth or isAnimationEnabled changes, and Unit adds no restart of
    // its own. isScrollEnabled is passed as the effect's hasOverflow argument.
    LaunchedEffect(Unit, containerWidth, isAnimationEnabled) {
        AutoScrollEffect(
            autoScroll = isAnimationEnabled,
            hasOverflow = isScrollEnabled,
            scrollState = scrollState,
            scrollTarget = scrollTarget,
            visible = isScrollVisible
        )
    }

    // Reruns whenever hasOverflow changes. For false it ends at once. For true it waits 3000 ms
    // and then clears isScrollVisible, which also replaces the overlay state remembered below.
    LaunchedEffect(hasOverflow) {
        if (!hasOverflow) return@LaunchedEffect
        delay(3000)
        isScrollVisible.value = false
    }

    // The card turns gray only when isAnimationEnabled is false. Each layout pass writes the
    // card's height in pixels into scrollTarget.
    TourCard(
        modifier = Modifier
            .onGloballyPositioned { coordinates ->
                scrollTarget.intValue = coordinates.size.height
            }.run { if (!isAnimationEnabled) background(Color.Gray) else this }
    ) {
        TourAddressContent(
            modifier = modifier,
            animationStart = animationStart,
            tourType = tourType,
            endLocation = endLocation,
            addresses = addresses,
            additionalOptions = additionalOptions,
            currentTime = currentTime,
            allowSwipe = allowSwipe,
            tripViewModel = tripViewModel,
            isScrollVisible = isScrollVisible.value
        )
    }
}

/**
 * The body of the outer stop card: the stop card itself ([TourAddressCard] above) with the pick-up time, the
 * persons, the stop, the car's position, the persons of the sign and the dim overlay, shown as [isScrollVisible].
 */
@Composable
private fun TourAddressContent(
    modifier: Modifier,
    animationStart: Long?,
    tourType: TourType,
    endLocation: TourAddress,
    addresses: List<TourPassenger>,
    additionalOptions: List<TourPassenger>,
    currentTime: State<Position>,
    allowSwipe: Boolean,
    tripViewModel: TourViewModel,
    isScrollVisible: Boolean,
) {
    // The arguments are positional for the drawing overload: animationStart becomes orderTime,
    // addresses become persons, endLocation becomes address, currentTime becomes distance,
    // additionalOptions become signPersons and allowSwipe becomes showSign. remember keyed on
    // isScrollVisible creates a fresh overlay state whenever that value changes, so a dismissal
    // lasts only until the next change.
    TourAddressCard(animationStart, modifier, addresses, endLocation, tourType, currentTime, additionalOptions, allowSwipe,
        tripViewModel, remember(isScrollVisible) { mutableStateOf(isScrollVisible) })
}
