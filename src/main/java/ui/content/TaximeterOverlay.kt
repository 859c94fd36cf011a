/*
 * Renders a one-row taximeter bar from live session, tariff, distance, price and currency state
 * held in shared view models and state holders, and redraws whenever any collected flow emits. On
 * each recomposition it turns the øre amount into a display price for the selected currency,
 * formats the distance, and lays out tariff, distance and price sections from left to right. The
 * whole-unit price shows only while the session is in PAYMENT; in every other state it shows
 * dashes. AppState's driver and currency view models must be set before the first composition.
 * TaximeterOverlay.Content only delegates to the same composable.
 */
package ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.connection.Currency
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.model.TaximeterStates as SessionState
import app.theme2.AppTheme
import app.ui.layout.InfoText
import java.util.Locale
import kotlin.math.ceil

/**
 * Every emission of a collected flow recomposes this function, so all of the strings derived below
 * are rebuilt from the latest values each time.
 */
@Composable
fun TaximeterSmallOverlay() {
    // Throws IllegalStateException when AppState has no driver view model yet, and the same holds
    // for the currency view model below, so both must be assigned before this is composed.
    val driverViewModel = AppState.driverViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val currencyViewModel = AppState.currencyViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val colors = AppTheme.colors


    // Collect the session state, tariff, distance, price and currency state
    val sessionState = driverViewModel.sessionState.collectAsState()
    val batteryValue by driverViewModel.batteryValue.collectAsState()
    TaxiAppState.currentExtra.collectAsState()
    val currentDistance = TaxiAppState.currentDistance.collectAsState()
    val currentPrice = TaxiAppState.currentPrice.collectAsState()
    val currencyState = currencyViewModel.selectedCurrency.collectAsState()
    val currencyList = currencyViewModel.allCurrencies.collectAsState()

    // Ensure currency list is only initialized once
    LaunchedEffect(Unit) {
        // Receives the list value seen at first composition; the Unit key stops this from running
        // again when later list emissions recompose the screen.
        currencyViewModel.initialize(currencyList.value)
    }
    // Price is in øre
    val priceInOre = currentPrice.value
    val currentCurrency: Currency = currencyState.value

    // The decimal part is fixed at zero, so the small field beside the whole amount always reads
    // "00".
    val decimals = 0
    val roundedPrice = currentCurrency.roundingCurrency
    val currencyRate = currentCurrency.convertToDkk
    // A rate of 1.0 shows whole units; other currencies show an approximate
    // amount rounded up to the currency's rounding step
    val priceData = if (currencyRate == 1.0) {
        listOf(
            String.format(Locale.getDefault(), "%01d", priceInOre.floorDiv(100L).toInt()),
            String.format(Locale.getDefault(), "%02d", decimals)
        )
    } else {
        // Example: 12345 øre with convertToDkk 7.45 and roundingCurrency 5 gives 123.45 / 7.45 ≈
        // 16.57, then / 5 ≈ 3.31, ceil 4, times 5 = 20, shown as "~20". With a positive step,
        // rounding up keeps the shown amount at or above the exact converted value.
        val approximatePrice = (ceil(priceInOre.toDouble() / 100 / currencyRate / roundedPrice) * roundedPrice).toInt()
        listOf(
            "~" + String.format(Locale.getDefault(), "%01d", approximatePrice),
            String.format(Locale.getDefault(), "%02d", decimals)
        )
    }

    // Only the PAYMENT state reveals the whole-unit price; every other session state shows "---"
    // in its place.
    val displayAtst = when (sessionState.value) {
        SessionState.PAYMENT -> priceData[0]
        else -> "---"
    }
    // Unlike the whole-unit part, the decimal field shows in every session state.
    val displayAfterDecimal = priceData[1]


    // The IntrinsicSize.Max height lets the fillMaxHeight children below share the height of the
    // tallest section.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .background(colors.menuBackground)
            .padding(AppTheme.misc.taximeterPadding),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The tariff and distance sections each get weight 1f and split whatever width is left
            // after the unweighted price section is measured.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .widthIn(min = AppTheme.sizes.tileWidth / 4),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.misc.contentBoxSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tariff 99 is a fixed price
                if (batteryValue == 99) {
                    InfoText("Fast Pris", AppTheme.typography.valueStyle)
                } else {
                    InfoText("Takst", AppTheme.typography.labelStyle)
                    // Any value other than 99 appears as the plain number after the "Takst" label.
                    InfoText(batteryValue.toString(), AppTheme.typography.valueStyle)
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .widthIn(min = AppTheme.sizes.tileWidth / 4),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.misc.contentBoxSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    InfoText("Kørt", AppTheme.typography.labelStyle)
                    val distance = currentDistance.value
                    // Metres below 1 km, kilometres from there on
                    InfoText(
                        when {
                            // Examples: 45 shows "0 m", 450 shows "450 m", 2340 shows "2.34 km"
                            // and 12345 shows "12.3 km"; Locale.getDefault decides the decimal
                            // separator.
                            distance < 100L ->
                                String.format(Locale.getDefault(), "%01.0f", 0f) + " m"
                            distance < 1000L ->
                                String.format(Locale.getDefault(), "%03.0f", distance.toDouble()) + " m"
                            distance < 10000L ->
                                String.format(Locale.getDefault(), "%.2f", distance.toDouble() / 1000) + " km"
                            else ->
                                String.format(Locale.getDefault(), "%.1f", distance.toDouble() / 1000) + " km"
                        },
                        AppTheme.typography.valueStyle
                    )
                }
            }

            // The price section is not weighted and is held between a quarter and a third of
            // tileWidth, so it keeps its bounded width while the weighted sections take the rest.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .widthIn(min = AppTheme.sizes.tileWidth / 4, max = AppTheme.sizes.tileWidth / 3),
                contentAlignment = Alignment.CenterEnd
            ) {
                Row(
                    modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.fillMaxHeight(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // A graphicsLayer rotation only changes drawing, so the label is still
                        // measured and spaced as unrotated horizontal text.
                        InfoText(
                            "Pris",
                            AppTheme.typography.priceStyle,
                            modifier = Modifier.graphicsLayer { rotationZ = -90f }
                        )
                    }

                    Row(
                        modifier = Modifier.wrapContentWidth().fillMaxHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier.wrapContentWidth(),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            InfoText(displayAtst, AppTheme.typography.priceValueStyle)
                        }

                        // The IntrinsicSize.Max width makes the column as wide as the wider of the
                        // currency code and the decimal field, and both fillMaxWidth boxes then
                        // span that width so they stay left-aligned together.
                        Column(
                            modifier = Modifier.width(IntrinsicSize.Max),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // Reads the code straight from the currency state, the same value
                                // held in currentCurrency for this recomposition.
                                InfoText(currencyState.value.code, AppTheme.typography.codeStyle)
                            }
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.BottomStart
                            ) {
                                InfoText(displayAfterDecimal, AppTheme.typography.unitStyle)
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The main screen's name for the small taximeter overlay. */
object TaximeterOverlay {
    /**
     * Only delegates; all state collection and layout live in TaximeterSmallOverlay.
     */
    @Composable
    fun Content() = TaximeterSmallOverlay()
}
