package ui.content

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.TaximeterStates
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.theme2.AppTheme
import app.ui.button.NormalFillWidthButton
import kotlinx.coroutines.flow.StateFlow
import ui.overlay.layout.FloatingScreen

/**
 * The end of a ride with less than 1 kr to pay (R8's ListComposable.Content, RestartLambda 0): the right menu's
 * "Afslut" below 100 øre raises the trip view model's retry flag (ActionInvoker 6) instead of opening the payment;
 * while the ride waits for payment this offers "Afslut tur", which ends it as the payment's EndRide does (finishRide),
 * and closes; a tap beside it only closes it.
 */
object ListComposable {
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun list() {
        val tourViewModel = AppState.tripStateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val dashboard = AppState.driverViewModelState ?: throw IllegalStateException("ViewModel not initialized!")
        val shown = (tourViewModel.retry as StateFlow<Boolean>).collectAsState()
        val meter = dashboard.sessionState.collectAsState()
        val price = TaxiAppState.currentPrice.collectAsState()
        if (!shown.value || meter.value != TaximeterStates.PAYMENT) return
        FloatingScreen(
            Modifier.widthIn(max = (AppTheme.screenWidth.value * 0.5f).dp),
            true,
            remember(tourViewModel) { { tourViewModel.setRetry(false) } },
            0f,
            { Text("Intet at betale (${app.tablet.util.BaseUtils.formatDecimal(price.value / 100.0)})", style = AppTheme.typography.title) },
            { NormalFillWidthButton("Afslut tur", onClick = remember(tourViewModel) { { TaxiAppState.finishRide(); tourViewModel.setRetry(false) } }) },
        ) {}
    }
}
