/*
 * Renders the tour screen. When the session is connected it takes the tour number from the
 * taximeter's current ride, otherwise from its next ride, then observes that tour from the local
 * database with start and per-item logging, layered retries and a final catch, and turns the flow
 * into Compose state. With a tour loaded it lays out an info card, an account card, one card per
 * stop and the notes. Without one it waits 2.5 seconds, then shows help text and reports the
 * collected states over the socket. The private helpers forward stop cards to the layout's card
 * and attach the two loggers to the flow.
 */
package ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import flow.asState

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry

import app.ui.layout.TourAccountCard
import app.ui.layout.TourAddressCard
import app.ui.layout.TourInfoCard
import app.ui.layout.TourNoteCard
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State

import logging.log

import app.printer2.ThermalPrinter.Companion as TourFlag
import app.model.TourType

import app.permissions.AppState

import app.theme2.AppTheme.dimens
import app.theme2.AppTheme.screen
import app.theme2.AppTheme.typography as text

import app.tour2.TourNotes
import app.tour2.TourAddress
import app.tour2.TourPersons
import app.tour2.TourDenormalized

@Composable
fun ShowTour() {
    // Each of these AppState holders must be set before composition. A missing one throws
    // IllegalStateException here, and all four view-model lookups use the same message.
    val viewModel = AppState.uiViewModel ?: error("ViewModel not initialized!")
    val dashboardViewModel =  AppState.driverViewModelState ?: error("ViewModel not initialized!")
    val statsViewModel = AppState.tourRepository ?: error("ViewModel not initialized!")
    val taximeterViewModel = AppState.routesViewModel ?: error("ViewModel not initialized!")
    val tourDao = AppState.database.tourDao()

    // These delegated states recompose the screen when they change. The tour numbers and session
    // pick which tour is observed below, and statsState is handed to asState.
    val sessionState by dashboardViewModel.sessionState.collectAsState()
    val vehicleState by dashboardViewModel.driverStatusSource.collectAsState()
    val taximeterTourState by taximeterViewModel.tariffFlow.collectAsState()
    val taximeterNextTourState by taximeterViewModel.historyFlow.collectAsState()
    val statsState by statsViewModel.primaryFlow.collectAsState()

    // What the tour flow's log lines show (TourStateLogger): the ride of the tour, the screen's title, the taximeter's state.
    val currentRide = taximeterViewModel.tariffFlow.collectAsState()
    // These are passed as State holders rather than unwrapped values, so each logger receives the
    // holder itself and not a snapshot taken at composition.
    val assignedRide = taximeterViewModel.historyFlow.collectAsState()
    val title = viewModel.title.collectAsState()
    val session = dashboardViewModel.sessionState.collectAsState()

    val taximeterTourNumber = taximeterTourState.tour
    val taximeterNextTourNumber = taximeterNextTourState.tour
    val connect = sessionState

    // The flow is rebuilt only when a tour number or the session's ordinal changes, and
    // recompositions otherwise reuse it. For example, going from connected to disconnected changes
    // the ordinal, so the next ride's tour is observed instead.
    val tourState by remember(taximeterTourNumber, taximeterNextTourNumber, connect.ordinal) {
        // The retries nest. retry(1) re-collects once after 250 ms, and a second failure reaches
        // retry(5). That one re-collects the whole inner chain, with a fresh single retry, after 1
        // s while the session is not loading. Once it gives up, retry(3) tries three more times 10
        // s apart. sessionState is read through its delegate inside the lambda, so each check sees
        // the current session.
        if (connect.connected) {
            tourDao.observeTour(taximeterTourNumber)
                .logged(TourStateLogger(currentRide, title, session, null, 0), TourStateLogger(currentRide, title, session, null, 1))
                .retry(1) { delay(250); true }
                .retry(5) { delay(1000); !sessionState.loading }
                .retry(3) { delay(10000); true }
                .catch {
                    // The last error is swallowed after every retry is used, so the flow completes
                    // instead of throwing into composition. The message goes only to standard
                    // output.
                    print("Failed to load tour details... issue? ${it.message}")
                }
        } else {
            // When offline, the next ride's tour is observed, and the middle retry continues only
            // while the session reports connected.
            tourDao.observeTour(taximeterNextTourNumber)
                .logged(TourStateLogger(assignedRide, title, session, null, 2), TourStateLogger(assignedRide, title, session, null, 3))
                .retry(1) { delay(250); true }
                .retry(5) { delay(1000); sessionState.connected }
                .retry(3) { delay(10000); true }
                .catch {
                    print("Failed to load tour details offline... issue? ${it.message}")
                }
        }
    }.asState(statsState)
    
    val paddingTop by viewModel.paddingTop.collectAsState()
    val tour = tourState


    Spacer(Modifier.height(paddingTop))

    if(tour != null) {
        // The account name comes from the first pair, and the second pair keeps only the tariff.
        val (name, price) = tour.tour.account to tour.tour.fixedPrice
        val (_, tariff) = tour.tour.account to tour.tour.tariff

        // Get highest index of addresses
        val lastIndex = tour.addresses.maxByOrNull { it.index }?.index

        // The gap between cards reuses the top value of the inner box padding.
        Column(modifier = Modifier.padding(dimens.normalBoxInnerPadding),
            verticalArrangement = Arrangement.spacedBy(dimens.normalBoxInnerPadding.calculateTopPadding()),
            horizontalAlignment = Alignment.Start) {
            // selectByFlags expands the type value into entries whose names are joined, so two
            // matched entries read as "first / second".
            TourInfoCard(
                infoText = TourFlag.selectByFlags(tour.tour.type).joinToString(" / ") { it.name },
                orderedAt = tour.tour.orderTime,
                attributes = tour.tour.attributes
            )

            // Account card
            if (price != null)
                // A fixed price wins over a tariff, and a tariff wins over a bare account name.
                // The unused value is passed as null, and with none of the three no account card
                // is shown.
                TourAccountCard.TourAccountCard(Modifier, name, null, price, currentComposer, 0, 0)
            else if (tariff != null)
                TourAccountCard.TourAccountCard(Modifier, name, tariff, null, currentComposer, 0, 0)
            else if (name != null)
                TourAccountCard.TourAccountCard(Modifier, name, null, null, currentComposer, 0, 0)

            for (address in tour.addresses) {
                val addressCurrent = tour.tour.currentAddressIndex == address.index

                // With a single person, only the pickup stop lists them. With two or more, each
                // stop lists everyone whose addressList contains its index.
                val persons = if (tour.persons.size > 1 || address.index == 0)
                    tour.persons.filter { address.index in it.addressList } else emptyList()

                // These are persons whose first listed address is this stop. first() can't fail
                // here, because only persons whose addressList contains this index reach this
                // filter.
                val coPassengers = persons.filter { address.index == it.addressList.first() }

                // Index 0 is checked first, so a tour whose only stop is index 0 shows it as
                // PICKUP, not DROPOFF. lastIndex is null only with no addresses, and then this
                // loop never runs.
                val addressType = when {
                    address.index == 0 -> TourType.PICKUP
                    lastIndex != null && address.index == lastIndex -> TourType.DROPOFF
                    else -> TourType.VIA
                }

                // pickupTime is the latest pickup time among those boarding here, and it is shown
                // only when the 2 bit of the tour type is set: type 3 shows it, type 1 gives null.
                // Names are shown when any boarder has a non-empty name, and never at the last
                // stop.
                TourAddressCard(
                    current = addressCurrent,
                    pickupTime = (if (coPassengers.isNotEmpty())
                        coPassengers.sortedByDescending { it.pickupTime }.first().pickupTime else null)
                        .takeIf { (tour.tour.type and 2) == 2 },
                    type = addressType,
                    address = address,
                    persons = persons,
                    coPassengers = coPassengers,
                    showNames = coPassengers.map { it.name.isNotEmpty() }.any { it }
                        && address.index != lastIndex
                )
            }

            // Notes
            for (note in tour.notes.sortedByDescending { it.type }) {
                // Notes appear with the highest type first, and each is copied into a TourNotes
                // for its card.
                TourNoteCard.TourNoteCard(null, TourNotes(
                    text = note.text,
                    author = note.author,
                    type = note.type,
                    sensitive = note.sensitive
                ), currentComposer, 0)
            }
        }
    } else {
        // The timeout is remembered so it survives recompositions while the tour is missing. It
        // starts false again if this branch leaves composition and comes back.
        val timeout = remember { mutableStateOf(false) }

        // Keyed on Unit, the delay starts once per entry into this branch, so the help appears
        // only if no tour arrived within 2.5 s.
        LaunchedEffect(Unit) {
            delay(2500)
            timeout.value = true
        }

        if (timeout.value) {
            Box(Modifier
                .fillMaxSize()
                .height(screen.height.dp - paddingTop - paddingTop),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    Modifier.fillMaxWidth(0.45f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {

                    Box(Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(Modifier, color = Color.White)
                    }
                    // This is Danish user text. The title says the tour details were not loaded,
                    // followed by steps to force-stop and reopen the app via its settings and a
                    // note that the error was reported.
                    Text("Tur detaljer ikke indlæst", style = text.headline)
                    Spacer(Modifier.height(5.dp))
                    Text("For at løse problemet:", style = text.body)
                    Text(" · Tryk på datoen", style = text.body)
                    Text(" · Vælg \"App Indstillinger\"", style = text.body)
                    Text(" · Tryk \"Gennemtving stop\"", style = text.body)
                    Text(" · Tryk \"Åben\"", style = text.body)
                    Spacer(Modifier.height(10.dp))
                    Text("Fejlen er blevet rapporteret til udvikleren, skulle ovenstående ikke løse problemet her og nu, venligst søg hjælp andensteds.", style = text.caption)

                }
            }

            val otherState by dashboardViewModel.driverSource.collectAsState()
            val socket = AppState.socketManager ?: error("SocketManager not initialized!")

            // This is sent from the composition body, so the report repeats on each recomposition
            // while the timeout holds and no tour is loaded. It carries both ride states, the
            // session, driverSource's state and statsState.
            socket.log("ABCD - Tour Details Not Loaded - $taximeterTourState - $taximeterNextTourState - $connect - $otherState - $statsState")
        }
    }
}

/**
 * A tour stop's card as the tour screen shows it: the outer stop card ([app.ui.layout.TourAddressCard] of the
 * framed card, whose stops other than the [current] one are grey) with the pick-up time, the persons, the
 * distance from the car, and the sign of those boarding here.
 */
@Composable
private fun TourAddressCard(current: Boolean, pickupTime: Long?, type: TourType, address: TourAddress, persons: List<TourPersons>, coPassengers: List<TourPersons>, showNames: Boolean) =
    TourAddressCard(Modifier, current, pickupTime, type, address, persons, coPassengers, showNames)

/** The tour flow with its start and each tour it brings logged to the dispatch server ([TourStateLogger]'s onStart and onEach kinds). */
@Suppress("UNCHECKED_CAST")
private fun Flow<Any?>.logged(onStart: TourStateLogger, onEach: TourStateLogger): Flow<Any?> =
    onStart(onStart as suspend FlowCollector<Any?>.() -> Unit).onEach(onEach as suspend (Any?) -> Unit)
