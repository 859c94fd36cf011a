/*
 * Builds the overlay for creating a tour with customer state NOW, shown only while the trip state
 * view model's done flow is true. NowTour reads shared view models from AppState, creates one
 * BookingViewModel and hands that same instance to the full-screen form, the action area and every
 * dialog and overlay, so they all read and write one booking state. NowTourDefaultLayout arranges
 * the input boxes in four weighted rows, and NowTourTitle supplies the heading that FullScreen
 * shows.
 */
package ui.overlay.createtour

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import androidx.compose.material3.Text
import app.featureflags.BookingViewModel
import app.permissions.AppState
import app.utils.AbstractEncoder
import app.model.CustomerState
import app.theme2.AppTheme
import ui.overlay.layout.FullScreen

@Composable
fun NowTour() {
    // These lookups throw IllegalStateException during composition, so AppState must be populated
    // before NowTour is first composed.
    val tripStateViewModel = AppState.tripStateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val socketManager = AppState.socketManager ?: throw IllegalStateException("SocketManager not initialized!")
    val overlayViewModel = AppState.overlayViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    // Collecting the flow as state makes NowTour recompose whenever done changes, which adds or
    // removes the whole overlay below.
    val showOverlay by tripStateViewModel.done.collectAsState()

    if (showOverlay as Boolean) {
        // remember has no keys, so one view model lives as long as this branch stays composed.
        // When done turns false and the branch leaves composition, the instance is forgotten, and
        // the next showing starts with a fresh one.
        val viewModel = remember { BookingViewModel(CustomerState.NOW) }
        val dateTime by viewModel.dateTime.collectAsState()
        val count by viewModel.count.collectAsState()
        val status by viewModel.status.collectAsState()
        val busy by viewModel.busy.collectAsState()
        val loading by viewModel.loading.collectAsState()
        val error by viewModel.error.collectAsState()

        // FullScreen gets the title composable and two lambdas, one for the form body and one for
        // TourAction, both tied to the same view model.
        FullScreen(
            true,
            NowTourTitle.content,
            true,
            { NowTourDefaultLayout(viewModel) },
            { TourAction(viewModel) }
        )
        // Further overlays driven by the booking view model
        JsonUtils.BookingDialog(viewModel)
        ListComposable.ListDialog(viewModel)
        AbstractEncoder.CreateTourPhoneOverlay(viewModel)
        ApiClient.BookingOverlay(viewModel)
        CardComposable.CardDialog(viewModel)
        IconComposable.IconDialog(viewModel)
        NumberFormatter.NumberDialog(viewModel)
        DateTimeSyncEffect.Sync(viewModel)
        // This overlay gets an empty list instead of items drawn from the view model.
        CardComposable.CardOverlay(viewModel, emptyList())
    }
}

/**
 * Lays out the booking form as four rows that fill the available height, separated by 5 dp gaps.
 */
@Composable
fun NowTourDefaultLayout(
    viewModel: BookingViewModel
) {
    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Compose shares height among weighted children in proportion to their weights. The
            // rows here weigh 0.1667, 0.1667, 0.1667 and 0.3333, totalling 0.8333, so each of the
            // first three rows gets about 20% of the height and the notes row gets 40%.
            Row(
                modifier = Modifier.fillMaxWidth().weight(0.1666666667f),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier.weight(0.3333333333f),
                    contentAlignment = Alignment.TopStart
                ) {
                    SelectNameBox(viewModel)
                }
                // At weight 0.1 out of a row total of 1.0, the list box gets a narrow tenth of the
                // first row, beside the two one-third boxes and the 0.2333 box.
                Box(
                    modifier = Modifier.weight(0.1f),
                    contentAlignment = Alignment.TopStart
                )
                { ListComposable.ListBox(viewModel) }
                Box(
                    modifier = Modifier.weight(0.3333333333f),
                    contentAlignment = Alignment.TopStart
                ) {
                    SelectPhoneBox(viewModel)
                }
                Box(
                    modifier = Modifier.weight(0.2333333333f),
                    contentAlignment = Alignment.TopStart
                ) {
                    SelectUrgentBox(viewModel)
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().weight(0.1666666667f),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The two 0.4 weights are normalized against each other, so each address box takes
                // half of the row width left after the 5 dp gap.
                Box(
                    modifier = Modifier.weight(0.4f),
                    contentAlignment = Alignment.TopStart
                ) {
                    SelectFromAddressBox(viewModel)
                }
                Box(
                    modifier = Modifier.weight(0.4f),
                    contentAlignment = Alignment.TopStart
                ) {
                    SelectToAddressBox(viewModel)
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().weight(0.1666666667f),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The three equal weights split this row into thirds.
                Box(
                    modifier = Modifier.weight(0.3333333333f),
                    contentAlignment = Alignment.TopStart
                ) {
                    SelectAttributesBox(viewModel)
                }
                Box(
                    modifier = Modifier.weight(0.3333333333f),
                    contentAlignment = Alignment.TopStart
                ) {
                    SelectPersonsBox(viewModel)
                }
                Box(
                    modifier = Modifier.weight(0.3333333333f),
                    contentAlignment = Alignment.TopStart
                ) {
                    SelectCarsBox(viewModel)
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().weight(0.3333333333f),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                // As the only weighted child in its row, the notes box takes the full row width,
                // whatever its weight value.
                Box(
                    modifier = Modifier.weight(1.0f),
                    contentAlignment = Alignment.TopStart
                ) {
                    NotesBox(viewModel)
                }
            }
        }
    }
}

/** The now-tour screen's title (the ComposableSingletons title "Opret NU tur"). */
object NowTourTitle {
    /**
     * Held as a composable lambda so FullScreen can place the heading itself. The padding and text
     * style come from AppTheme.
     */
    val content: @Composable () -> Unit = {
        Text("Opret NU tur", Modifier.padding(AppTheme.dimens.headerPadding), style = AppTheme.typography.headline)
    }
}
