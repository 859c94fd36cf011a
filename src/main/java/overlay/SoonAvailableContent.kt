/*
 * Builds an overlay panel at the end edge of the screen that lists selectable options under a
 * fixed headline, taking all its inputs from states passed to the constructor. During composition,
 * invoke reads activeBooking, zones and zone to decide which zone option, if any, comes first. It
 * then always adds a zone-picker toggle and three CallStatusAction rows, each handed to
 * renderOption with the current enabled value. Actions are held in remember, so each is rebuilt
 * only when its keys change.
 */
package overlay

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.featureflags.AssignmentTimer
import app.featureflags.PaymentViewModel
import app.model.Zone
import app.ride.Rides as Ride2
import app.theme2.AppTheme
import app.tour2.TourDenormalized
import app.ui.layout.StateToggleAction
import app.model.RideType
import overlay.SoonOverlay.renderOption

/**
 * Holds the states the panel reads; invoke reads their values during composition, so a change to
 * any of them recomposes the panel. Actions are given the enabled and zoneState MutableState
 * objects themselves, not their values.
 */
class SoonAvailableContent(
    val controller: AssignmentTimer,
    val repository: PaymentViewModel,
    val activeBooking: State<Ride2?>,
    val zones: State<TourDenormalized?>,
    val enabled: MutableState<Boolean>,
    val zone: State<Zone>,
    val zoneState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Fills the available space only to position the panel, which sits at the end edge and is
        // centred vertically.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            val interactionSource = remember { MutableInteractionSource() }


            // The panel is as wide as its content's maximum intrinsic width, but never under
            // 350dp, and at most 73% of AppTheme.screen.height tall; a height of 800 gives a 584dp
            // cap. Only the start-side corners are rounded, on the side facing away from the edge
            // it is aligned to. The clickable has no indication and an empty handler, so it
            // consumes taps on the panel without a ripple.
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .width(IntrinsicSize.Max)
                    .widthIn(min = 350.dp)
                    .heightIn(max = (AppTheme.screen.height * 0.73f).dp)
                    .align(Alignment.CenterEnd)
                    .clip(RoundedCornerShape(13.dp, 0.dp, 0.dp, 13.dp))
                    .background(Color.White)
                    .border(2.dp, Color.Black, RoundedCornerShape(12.dp, 0.dp, 0.dp, 12.dp))
                    .clickable(indication = null, interactionSource = interactionSource) {
                    },
                contentAlignment = Alignment.TopStart
            ) {

                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The headline stays outside the scrolling column, so it remains visible while
                    // the options below it scroll within the height cap.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = "SNART ...",
                            style = AppTheme.typography.headline
                        )
                    }
                    val modifier = Modifier.verticalScroll(rememberScrollState())
                    // The scroll state is remembered, so the scroll position survives
                    // recomposition.
                    Column(
                        modifier = modifier,
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The booking's zone option comes from the tour's last address. It needs a
                        // non-null tour with at least two addresses and a last zone outside 1, 2,
                        // 3, 9 and 7190. A last zone of 5 gives the row "Zone 5", while 9 gives no
                        // row.
                        if(activeBooking.value?.type == RideType.BOOKING) {
                            zones.value?.let {
                                if(it.addresses.size > 1) {
                                    if(!listOf(1,2,3,9,7190).contains(it.addresses.last().zone)) {
                                        // The action is keyed on controller, zone and repository,
                                        // so a new last zone yields a new ChoiceAction. enabled
                                        // needs no key because it stays the same MutableState
                                        // object. This remember sits inside conditionals, so
                                        // leaving the branch drops the action and re-entering it
                                        // builds a fresh one.
                                        renderOption(
                                            "Ledig:",
                                            "Zone ${it.addresses.last().zone}",
                                            enabled.value,
                                            remember(controller, it.addresses.last().zone, repository) {
                                                ChoiceAction(
                                                    controller,
                                                    it.addresses.last().zone,
                                                    enabled,
                                                    repository
                                                )
                                            }
                                        )
                                    }

                                }

                            }
                        }
                        // With no active booking (the current ride, never null, is no booking),
                        // the current zone is offered instead, except for the listed values and 0.
                        // The two branches exclude each other through activeBooking.
                        if(activeBooking.value?.type != RideType.BOOKING && !listOf(1,2,3,9,7190,0).contains(zone.value.zone)) {
                            // Keyed like the booking branch, with the current zone in place of the
                            // tour's last zone.
                            renderOption(
                                "Ledig:",
                                "Zone ${zone.value.zone}",
                                enabled.value,
                                remember(controller, zone.value.zone, repository) {
                                    ChoiceAction(
                                        controller,
                                        zone.value.zone,
                                        enabled,
                                        repository
                                    )
                                }
                            )
                        }
                        // Always shown. Its remember has no keys, so the toggle keeps the
                        // zoneState it was first given for as long as this call stays in
                        // composition.
                        renderOption(
                            "Ledig:",
                            "Vælg Zone",
                            enabled.value,
                            remember { StateToggleAction(zoneState, 2) }
                        )

                        // The three status rows differ only in their labels and in the number
                        // passed to CallStatusAction (0, 1 and 2). Each is rebuilt only when
                        // repository changes.
                        renderOption(
                            "Tilkald:",
                            "Tilkald",
                            enabled.value,
                            remember(repository) { CallStatusAction(0, enabled, repository) }
                        )

                        renderOption(
                            "Pause:",
                            "Pause",
                            enabled.value,
                            remember(repository) { CallStatusAction(1, enabled, repository) }
                        )

                        renderOption(
                            "Fri Kørsel:",
                            "Fri Kørsel",
                            enabled.value,
                            remember(repository) { CallStatusAction(2, enabled, repository) }
                        )
                    }

                }
            }
        }

    }
}
