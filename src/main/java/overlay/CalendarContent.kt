/*
 * Builds a search overlay card with a header row (a label and the current zone name), a divider, a
 * lazy list with one row per Zone, and a keyboard area at the bottom. invoke branches on variant.
 * Variant 0 draws the card directly. Any other variant builds a new CalendarContent with the same
 * states and variant 0 inside an AlphaBox, so the wrapping happens only one level deep. The states
 * are held untyped and cast where they are read: zoneName to String, zoneState to List<Zone>, and
 * focusState and queryState to MutableState<Boolean>.
 */
package overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import commands.ReceiptHelpers
import app.ui.misc.borderWithRadius
import ui.overlay.layout.AlphaBox
import app.featureflags.AssignmentTimer
import app.featureflags.PaymentViewModel
import app.network2.Zone

/**
 * The constructor holds the states and collaborators that invoke reads on each composition. Only
 * variant decides which branch runs.
 */
class CalendarContent(
    val zoneState: State<*>,
    val selector: AssignmentTimer,
    val paymentViewModel: PaymentViewModel,
    val zoneName: State<*>,
    val focusState: MutableState<*>,
    val queryState: MutableState<*>,
    val variant: Int
) {
    // Variant 0 draws the card inside the AlphaBox; any other variant shows the AlphaBox around it.
    @Composable
    operator fun invoke(scope: Any) {
        when (variant) {
            0 -> {
                // The background and fillMaxSize are chained after the helper-wrapped modifier,
                // which starts from a 20dp padding, so the card fills what is left inside that
                // padding.
                Box(
                    modifier = ReceiptHelpers.clipRounded(
                        borderWithRadius(
                            15.0f,
                            Modifier.padding(20.dp),
                            8.dp,
                            AppTheme.colors.border
                        ),
                        15.0f
                    )
                        .background(AppTheme.colors.background)
                        .fillMaxSize(),
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Box(modifier = Modifier.padding(12.dp)) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(12.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                Text("Søg Zone:", style = AppTheme.typography.label)
                                // weight(1f) gives the zone name the row width left over after the
                                // label and the 12dp gap.
                                Box(modifier = Modifier.weight(1f)) {
                                    // If zoneName holds anything other than a String, this cast
                                    // throws during composition.
                                    Text((zoneName.value as String), style = AppTheme.typography.value)
                                }
                            }
                        }
                        HorizontalDivider()
                        // Keyed only on zoneState, selector and paymentViewModel. Replacing
                        // focusState or queryState with new objects keeps the previously built
                        // list content.
                        // The zones found (R8's text.input.internal.a_2): a row each, read when the
                        // list is built; a tap sends the car soon free in that zone.
                        val listContent: androidx.compose.foundation.lazy.LazyListScope.() -> Unit = remember(
                            zoneState, selector, paymentViewModel
                        ) {
                            {
                                // The cast to List<Zone> is unchecked. An empty list gives
                                // items(0), which renders no rows.
                                val zones = zoneState.value as List<Zone>
                                // Each row gets the whole list plus its index, not a single Zone.
                                items(zones.size) {
                                    SoonItemContent(zones, selector, paymentViewModel, queryState as MutableState<Boolean>, focusState as MutableState<Boolean>)(this, it)
                                }
                            }
                        }
                        // This list and the keyboard Box below both use weight 1f, so they split
                        // the column height left under the header and divider equally.
                        androidx.compose.foundation.lazy.LazyColumn(
                            modifier = Modifier.weight(1.0f),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            content = (listContent),
                        )
                        Box(modifier = Modifier.weight(1.0f)) {
                            // OverlayFooter(): the keyboard whose keys edit the search (overlay's TestKeyboardAlpha)
                            TestKeyboardAlpha()
                        }
                    }
                }
            }
            else -> {
                // Because of remember, the same do-nothing lambda is passed to AlphaBox on every
                // recomposition.
                val onDismiss = remember { {} }
                AlphaBox(true, onDismiss) {
                    // Passing variant 0 is what stops the recursion; passing this instance's own
                    // non-zero variant would nest AlphaBoxes without end.
                    CalendarContent(zoneState, selector, paymentViewModel, zoneName, focusState, queryState, 0)(this)
                }
            }
        }
    }
}
