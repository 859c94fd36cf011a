/*
 * Renders the shift summary screen from state held by view models in AppState. ShiftScreen
 * subscribes to a clock, a settings-held Shifts summary and five cumulative counters. It subtracts
 * the counter values saved at shift start from the current ones to get per-shift figures. It then
 * lays these out as a column of identically styled bordered cards, each made of ShiftItem
 * label/value rows. Every flow emission recomposes the screen and reruns the subtraction, so the
 * screen keeps no state of its own. The last-but-one card shows the raw cumulative counters rather
 * than the per-shift differences.
 */
package ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.permissions.AppState
import app.shift.Shifts
import app.theme2.AppTheme
import app.ui.layout.InfoText
import numbers.NumberFormatter
import java.math.BigDecimal
import app.time.TimeFormatter

// One label/value row of the shift overview
@Composable
fun ShiftItem(title: String, left: String) {
    // The Row fills the full width so that SpaceBetween has room to push the title to the left
    // edge and the value to the right edge. CenterVertically keeps both texts on one baseline band
    // when their heights differ.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 12.dp, vertical = 3.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title and value share the same item typography and black colour, so neither side is
        // visually emphasised.
        Text(
            text = title,
            color = Color.Black,
            style = AppTheme.itemTypography.text
        )
        // The value is shown exactly as given. Callers do all formatting and rounding before
        // passing it in, and an empty string leaves the right side blank.
        Text(
            text = left,
            color = Color.Black,
            style = AppTheme.itemTypography.text
        )
    }
}

/**
 * Builds the whole shift overview. Preconditions: all four AppState view model references must be
 * set before this is first composed. The flows must emit the runtime types the casts below expect,
 * or composition throws.
 */
@Composable
fun ShiftScreen() {
    // Each `?: error(...)` throws IllegalStateException with the same message when its AppState
    // reference is null. The message alone does not tell which of the four was missing.
    val owners = AppState.clockViewModelState ?: error("ViewModel not initialized!")
    val vm1 = AppState.clockViewModel ?: error("ViewModel not initialized!")
    val vm4 = AppState.settingsViewModel ?: error("ViewModel not initialized!")
    val vm3 = AppState.driverViewModelState ?: error("ViewModel not initialized!")

    // collectAsState subscribes for as long as this composable is in the composition. Each new
    // emission from any of these flows triggers recomposition, which rereads them all and
    // recomputes every derived value below.
    val owner by owners.owners.collectAsState()
    val date by vm1.date.collectAsState()
    val shift by vm4.summary.collectAsState()
    // k1 to k5 are the current cumulative counters. Each one is compared with its matching
    // start-of-shift field on the Shifts summary further down.
    val k1 by vm3.locationSource.collectAsState()
    val k2 by vm3.driverSource.collectAsState()
    val k3 by vm3.shiftSource.collectAsState()
    val k4 by vm3.fareSource.collectAsState()
    val k5 by vm3.tariffSource.collectAsState()

    // The hard cast throws ClassCastException if the summary flow ever holds something other than
    // a Shifts instance. Every start-of-shift value below depends on it.
    val summary = shift as Shifts
    summary.toString()
    // Persistent data from shift object
    val shiftStart = summary.start
    val shiftId = summary.number
    val shiftStartCumulativeUnits = summary.startUnits // cumulative total at start
    val shiftStartCumulativeCount = summary.startRides // cumulative ride count at start
    val shiftStartCumulativeTotal = summary.startTotal
    val shiftStartCumulativeFare = summary.startControl
    val shiftStartCumulativeTariff = summary.startOccupied

    // Elapsed shift time is the current clock value minus the shift start, in whatever unit both
    // share. The cast requires the clock flow to hold a Long.
    val shiftDuration = (date as Long) - shiftStart
    // Clamps to zero when the clock is at or before the shift start. The duration rows then never
    // show a negative time, and the per-hour rate below skips its division.
    val shiftDurationPositive = if (shiftDuration > 0) shiftDuration else 0L

    // Each r-value is the amount accrued during this shift: the current cumulative counter minus
    // its snapshot at shift start. For example, k2 = 57 with startRides = 52 gives r2 = 5. Nothing
    // clamps these, so a counter that went below its snapshot yields a negative figure.
    val r1 = (k1 as Long) - shiftStartCumulativeUnits
    val r2 = (k2 as Int) - shiftStartCumulativeCount
    val r3 = (k3 as Long) - shiftStartCumulativeTotal
    val r4 = (k4 as Long) - shiftStartCumulativeFare
    val r5 = (k5 as Long) - shiftStartCumulativeTariff

    // The outer Box pads the screen by 15dp. The Column stacks the cards with 8dp between them, in
    // the order they are declared here.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(15.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // In this modifier chain, clip comes before background so the grey fill gets rounded
            // corners. The border reuses the same 8dp shape so it follows the clipped edge.
            // Padding comes last, so it insets the content inside the border. All the cards below
            // repeat this exact chain, so a style change must be made in each one.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.LightGray)
                    .border(
                        width = 2.dp,
                        color = Color.Black,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Vagt overblik",
                        color = Color.Black,
                        style = AppTheme.typography.title,
                    )
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The summary rows appear only when at least one ride has been added since
                        // shift start. When r2 is zero or negative, the card shows a single info
                        // text instead.
                        if (r2 > 0) {
                            // Kroner with their øre, so r1 = 2399 shows as 23.99 and 2300 as 23.
                            ShiftItem("Indkørt i alt", BigDecimal.valueOf(r1, 2).stripTrailingZeros().toPlainString())
                            ShiftItem("Antal ture", "${r2}")
                            // Occupancy is r5 as a percentage of r3. The 1.0 factor forces
                            // floating-point division, because Long division would truncate, for
                            // example 3000 / 12000 to 0. With r5 = 3000 and r3 = 12000 the value
                            // is 0.25 * 100 = 25.0, which is passed to NumberFormatter.round. The
                            // r3 > 0 check prints "0%" instead of dividing by zero.
                            ShiftItem("Belægning",
                                if (r3 > 0) {
                                    "${(NumberFormatter.round((1.0 * r5 / r3) * 100))}%"
                                } else "0%"
                            )
                            ShiftItem("Kontant", "0")
                            ShiftItem("Drikkepenge", "0")
                        } else {
                            InfoText(
                                "Intet - ingen kørte ture - absolut intet",
                                AppTheme.typography.body
                            )
                        }
                    }
                }
            }

            // This card shows the turnover-style rows. It uses the same r1 formatting as the first
            // card, plus two rates derived from r1.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.LightGray)
                    .border(
                        width = 2.dp,
                        color = Color.Black,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Omsætning",
                        color = Color.Black,
                        style = AppTheme.typography.title,
                    )
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Same BigDecimal formatting as the first card, but shown here even when
                        // no rides were counted. For example, r1 = 0 prints "0".
                        ShiftItem("Indkørt i alt", BigDecimal.valueOf(r1, 2).stripTrailingZeros().toPlainString())
                        ShiftItem("Forgæves", "0")
                        ShiftItem("Fejl ture", "0")
                        ShiftItem("Faktura Rabat", "0")
                        // The rate is r1 divided by r3, times 10, printed as a raw Double with no
                        // rounding. For example, r1 = 24000 and r3 = 12000 give 2.0 * 10 = 20.0.
                        // Ratios that do not divide evenly can print many decimal places.
                        ShiftItem("Indkørt pr km",
                            if (r3 > 0) {
                                "${(1.0 * r1 / r3) * 10}"
                            } else "0"
                        )
                        // The rate is r1 divided by the clamped duration, times 36, also printed
                        // as a raw Double. For example, r1 = 3600 and a duration of 1800 give 2.0
                        // * 36 = 72.0. The guard prints "0" while the duration is still zero.
                        ShiftItem("Indkørt pr time",
                            if (shiftDurationPositive > 0) {
                                "${(1.0 * r1 / shiftDurationPositive) * 36}"
                            } else "0"
                        )
                    }
                }
            }

            // This card lists identifiers and the per-shift counters. The three counter rows
            // divide by 1000.0, so r3 = 12345 prints as 12.345 and r3 = 12000 as 12.0.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.LightGray)
                    .border(
                        width = 2.dp,
                        color = Color.Black,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Vagt",
                        color = Color.Black,
                        style = AppTheme.typography.title,
                    )
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The owners flow must hold an Int here, or the cast throws during
                        // composition.
                        ShiftItem("Vogn nummer", "${owner as Int}")
                        ShiftItem("Vagt nummer", "${shiftId}")
                        ShiftItem("Antal ture", "${r2}")
                        ShiftItem("Kørte kilometer", "${r3 / 1000.0}")
                        ShiftItem("Kontrol kilometer", "${r4 / 1000.0}")
                        ShiftItem("Besatte kilometer", "${r5 / 1000.0}")
                    }
                }
            }

            // Every value in this card is fixed text, independent of the collected state.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.LightGray)
                    .border(
                        width = 2.dp,
                        color = Color.Black,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Afregning",
                        color = Color.Black,
                        style = AppTheme.typography.title,
                    )
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        ShiftItem("Kontant", "0")
                        ShiftItem("Kreditkort", "0")
                        ShiftItem("MobilePay", "0")
                        ShiftItem("Konto", "0")
                        ShiftItem("Ikke-betalt", "0")
                    }
                }
            }

            // Time card. Both durations go through TimeFormatter, and the elapsed figure is the
            // clamped duration.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.LightGray)
                    .border(
                        width = 2.dp,
                        color = Color.Black,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Tid",
                        color = Color.Black,
                        style = AppTheme.typography.title,
                    )
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The shift start timestamp is passed unchanged to
                        // TimeFormatter.formatTime. The surrounding template only converts the
                        // result to a String.
                        ShiftItem("Vagt start", "${TimeFormatter.formatTime(shiftStart)}")
                        ShiftItem("Samlet vagt tid", TimeFormatter.formatDuration(shiftDurationPositive))
                        ShiftItem("Samlet pause tid", TimeFormatter.formatDuration(0L))
                    }
                }
            }

            // Both values in this card are empty strings, so only the labels appear and the right
            // side is blank.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.LightGray)
                    .border(
                        width = 2.dp,
                        color = Color.Black,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Rettelser",
                        color = Color.Black,
                        style = AppTheme.typography.title,
                    )
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        ShiftItem("Omsætnings korrektion", "")
                        ShiftItem("Udlæg via kvittering", "")
                    }
                }
            }

            // Unlike the other cards, this one shows the raw cumulative counters k1 to k5, not the
            // per-shift differences. Its totals therefore include everything recorded before the
            // current shift began.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.LightGray)
                    .border(
                        width = 2.dp,
                        color = Color.Black,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Fiktiv Trafikbog",
                        color = Color.Black,
                        style = AppTheme.typography.title,
                    )
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // k1 divided by 100.0 is printed as a Double, so 2399 shows as 23.99 and
                        // 2300 shows as 23.0. The BigDecimal formatting used for r1 above would
                        // print the same 2300 as 23.
                        ShiftItem("Omsætning", "${(k1 as Long) / 100.0}")
                        ShiftItem("Antal ture", "${k2 as Int}")
                        // The cumulative counters are divided by 1000.0 just like the per-shift
                        // rows, for example 1500000 prints as 1500.0. The same casts must hold
                        // here as where the differences were computed.
                        ShiftItem("Kørte kilometer", "${(k3 as Long) / 1000.0}")
                        ShiftItem("Kontrol kilometer", "${(k4 as Long) / 1000.0}")
                        ShiftItem("Besatte kilometer", "${(k5 as Long) / 1000.0}")
                    }
                }
            }

            // Statistics card. Two rows reuse the clamped shift duration, and all other rows
            // format a zero duration through the same TimeFormatter call.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.LightGray)
                    .border(
                        width = 2.dp,
                        color = Color.Black,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Statistik",
                        color = Color.Black,
                        style = AppTheme.typography.title,
                    )
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // This row and the standstill row both show the full clamped shift
                        // duration, so they always match each other and the total shift time in
                        // the time card.
                        ShiftItem("Tid: Ledig", TimeFormatter.formatDuration(shiftDurationPositive))
                        ShiftItem("Tid: Pause", TimeFormatter.formatDuration(0L))
                        ShiftItem("Tid: Tilkald", TimeFormatter.formatDuration(0L))
                        ShiftItem("Tid: Fri Kørsel", TimeFormatter.formatDuration(0L))
                        ShiftItem("Tid: Stillestående", TimeFormatter.formatDuration(shiftDurationPositive))
                        ShiftItem("Tid: I bevægelse", TimeFormatter.formatDuration(0L))
                        ShiftItem("Tid: Fremkørsel", TimeFormatter.formatDuration(0L))
                        ShiftItem("Tid: Ventetid på adressen", TimeFormatter.formatDuration(0L))
                        ShiftItem("Tid: Taxameter tændt", TimeFormatter.formatDuration(0L))
                        ShiftItem("Tid: Betaling", TimeFormatter.formatDuration(0L))
                    }
                }
            }
        }
    }
}
