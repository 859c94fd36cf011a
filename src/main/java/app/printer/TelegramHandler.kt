/*
 * Routes server telegrams, plus a few unrelated callbacks, through one Function1 whose integer
 * kind selects the branch. Most branches cast the argument to Message2, read fields from its JSON
 * body and push the results into view models held by AppState. Many branches throw
 * IllegalStateException when a view model they need is null. Tour offers, tour imports and saves,
 * ride and car-activity lists, completed rides, currencies, zones, notices, and update or access
 * notices each have their own handler. Database writes and imports are launched on coroutines
 * instead of running inline. The remaining kinds read a TourPersons field, step a SQLiteStatement
 * or collect ids from it, or draw a darkened overlay with a soft inset cutout in a Compose draw
 * scope.
 */
package app.printer

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.widget.Toast
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.connection.ActivityState
import app.network.CipherType
import app.model.TaximeterStates
import app.model.CustomerState
import app.model.DriverStatus
import app.overlay.OverlayInfo
import app.model.NoteType
import app.model.RideType
import app.connection.TaxiMode
import app.connection.VehicleType
import app.permissions.AppState
import app.core.DeviceController
import app.core.SerialCoroutine
import app.connection.Currency
import app.device.DeviceAlerts
import app.model.CarActivity
import app.model.CompletedRide
import app.model.CurrentRide
import app.model.Message2
import app.model.Position
import app.model.UpcomingTour
import app.theme2.AppTheme
import app.network2.Zone
import app.printer2.ThermalPrinter
import app.remote.RemoteCommands
import app.ride.Ride
import app.ride.RideNote
import app.sms.PaymentAmountAction
import app.tour.TourImportCoroutine
import app.tour.TourSaveCoroutine
import app.tablet.util.BaseUtils
import app.tour2.TourAddress
import app.tour2.TourNotes
import app.tour2.TourPersons
import app.tour2.Tours
import app.network.ServerConnection
import app.featureflags.TaskCoroutine
import app.featureflags.BeginTripAction
import eu.calvelio.taxi_tablet.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.json.JSONArray
import org.json.JSONException
import kotlin.time.ExperimentalTime
import kotlinx.datetime.Instant

/**
 * Each instance is fixed to one kind, so the same class serves as many separate lambdas. The
 * caller chooses the kind and must pass an argument of the type that branch casts to, or a
 * ClassCastException follows.
 */
class TelegramHandler(val kind: Int) : Function1<Any, Any?> {

    /**
     * Branches with their own return give that value back directly; every other branch falls
     * through to Unit. A kind with no branch of its own, such as 24, casts p1 to
     * Placeable.PlacementScope and then returns Unit.
     */
    override fun invoke(p1: Any): Any? {
        when (kind) {
            // Kinds 0, 2 and 3 all yield the same sequence field of a TourPersons; kind 1 yields
            // its pickupTime instead.
            0 -> return (p1 as TourPersons).sequence
            1 -> return (p1 as TourPersons).pickupTime
            2 -> return (p1 as TourPersons).sequence
            3 -> return (p1 as TourPersons).sequence
            4 -> {
                val message = p1 as Message2
                val bodyJson = message.body
                // historyViewModel is checked before the body is read, so a missing view model
                // throws even for a telegram that has no ack.
                val appViewModel = AppState.historyViewModel ?: throw IllegalStateException("ViewModel not initialized!")
                // Only the "newTourBeta" ack closes the new-tour dialog. Other acks are read and
                // ignored.
                if (!bodyJson.isNull("ack")) {
                    bodyJson.getString("ack")
                    if (bodyJson.getString("ack") == "newTourBeta") {
                        appViewModel.dismissDialog()
                    }
                }
            }
            5 -> {
                val message = p1 as Message2
                updateUpcomingList(message)
            }
            6 -> {
                val m = p1 as Message2
                // Kind 6 is a tour offer. Each view model is fetched before the try block, so a
                // missing one escapes the catch clauses below and reaches the caller.
                val statusViewModel = AppState.requireStatusViewModel()
                val tx = statusViewModel.taximeter
                val data = m.body
                val state = AppState.requireOfferViewModel()
                val cfg = AppState.requireSettingsViewModel()
                val ui = AppState.requireDialogViewModel()
                val sms = AppState.SMS
                val logger = AppState.requireLogger()
                // A JSONException is answered to the server as bad-telegram and any other
                // exception as java-exception; both are logged. This way a failure mid-offer still
                // produces an answer.
                try {
                    // A running taximeter means the car is busy. The offer is refused with
                    // not-available and logged with the taximeter, shift, tour and car values, and
                    // the offer view model is left untouched.
                    if (tx.value.isRunning) {
                        val txValue = tx.value
                        val shiftValue = statusViewModel.shift.value
                        val tourValue = statusViewModel.tour.value
                        val carId = statusViewModel.car.value
                        BaseUtils.log(logger, "Assignment Not Available: TX: $txValue Shift: $shiftValue Tour: $tourValue Car: $carId")
                        BaseUtils.sendAssignmentAnswer(logger, "not-available")
                    } else if (!(state.buffering.value as Boolean)) {
                        // startZone, tourType, attributes and timeout must all be present, or the
                        // server gets bad-telegram. time is optional, and optLong gives 0 for it
                        // when absent.
                        if (!data.isNull("startZone") && !data.isNull("tourType") && !data.isNull("attributes") && !data.isNull("timeout")) {
                            // incoming tour fields
                            val startZone = data.optInt("startZone")
                            val preOrderTime = data.optLong("time")
                            val tourTypeText = data.optString("tourType")
                            val type = CustomerState.fromName(tourTypeText)
                            val attributes = data.optString("attributes")
                            val timeout = data.optLong("timeout")
                            // A timeout not later than now is discarded, and the offer is then
                            // hidden one time unit after now. Example: with now 1000, timeout 900
                            // gives hideAt 1001, while timeout 1500 gives hideAt 1500.
                            val timeoutValue = if (timeout > ThermalPrinter.currentTime()) timeout else null
                            val hideAt = timeoutValue ?: (ThermalPrinter.currentTime() + 1L)

                            // Format beep text
                            var beep = type.label
                            if (type.isPreOrder && preOrderTime > 0L)
                                beep = type.preOrderPrefix + ThermalPrinter.formatTime(preOrderTime)
                            if (startZone > 0)
                                beep = "$beep - Z$startZone"
                            if (attributes.length > 0)
                                beep = "$beep - $attributes"

                            // An extended answer time still running is used up on this offer: the
                            // server is told ("extendResponse") and the extension is cleared.
                            if ((state.elapsed.value as Long) > ThermalPrinter.currentTime()) {
                                BaseUtils.sendAssignmentAnswer(logger, "extendResponse")
                                state.setElapsedAdjusted(false)
                            }

                            // Vibration and the SMS note happen only when isActive() is false, so
                            // an offer arriving while another is active does not vibrate or text
                            // again.
                            if (!state.isActive()) {
                                DeviceAlerts.vibrate(logger)
                                sms.send(
                                    "Tur Tilbud: ${type.title}",
                                    PaymentAmountAction(sms, 1)
                                )
                            }

                            if (!cfg.isInForeground.value) DeviceAlerts.bringToFront()

                            // The hide time and beep text are written before updateFinished is
                            // called, so that call sees the new offer values. After that the
                            // screen is woken and the notification sound is played.
                            state.duration.value = hideAt
                            state.message.value = beep
                            state.updateFinished()
                            DeviceController.wakeScreen()

                            AppState.playSound(R.raw.tour_notification_120, true, true)

                            // The dialog view model is set to not visible whenever an offer is
                            // shown.
                            ui.visible.value = false
                        } else {
                            BaseUtils.sendAssignmentAnswer(logger, "bad-telegram")
                            BaseUtils.log(logger, "bad-telegram: $data")
                        }
                    }
                } catch (e: JSONException) {
                    BaseUtils.sendAssignmentAnswer(logger, "bad-telegram")
                    BaseUtils.log(logger, "JSONException: ${e.message}")
                } catch (e: Exception) {
                    BaseUtils.sendAssignmentAnswer(logger, "java-exception")
                    BaseUtils.log(logger, "Exception: ${e.message}")
                }
            }
            7 -> {
                val message = p1 as Message2
                updateZoneList(message)
            }
            // Kind 8 hands the whole Message2 to RemoteCommands unchanged.
            8 -> RemoteCommands.handle(p1 as Message2)
            9 -> {
                val message = p1 as Message2
                addNewCarOnRemote(message)
            }
            10 -> {
                val message = p1 as Message2
                // Kinds 10 and 11 share one handler and differ only in the notification flag, 0 or
                // 1.
                processBeepTelegram(message, 0)
            }
            11 -> {
                val message = p1 as Message2
                processBeepTelegram(message, 1)
            }
            12 -> {
                val message = p1 as Message2
                updateCurrencies(message)
            }
            13 -> {
                val message = p1 as Message2
                updateDrivers(message)
            }
            14 -> {
                val message = p1 as Message2
                addNoticeToList(message)
            }
            15 -> processErrorTelegram(p1 as Message2)
            16 -> {
                val message = p1 as Message2
                processStatusTelegram(message)
            }
            17 -> {
                val message = p1 as Message2
                // All view models are fetched on the calling thread before the IO coroutine
                // starts, so a missing one throws here and not inside the coroutine. The taximeter
                // and tour view models are fetched only for that check; their results are not
                // kept.
                val zoneViewModel = AppState.tourRepository ?: throw IllegalStateException("ViewModel not initialized!")
                val rideViewModel = AppState.requireRideViewModel()
                val offerViewModel = AppState.requireOfferViewModel()
                AppState.requireTaximeterViewModel()
                AppState.requireTourViewModel()
                val dialogViewModel = AppState.requireDialogViewModel()
                val logger = AppState.requireLogger()
                val printerManager = AppState.printerManager
                val settingsViewModel = AppState.requireSettingsViewModel()
                val body = message.body

                // The import runs on Dispatchers.IO in a new scope that is tied to no lifecycle.
                // The handler returns Unit at once without waiting for the import.
                CoroutineScope(Dispatchers.IO).launch {
                    TourImportCoroutine(
                        body,
                        zoneViewModel,
                        rideViewModel,
                        offerViewModel,
                        logger,
                        settingsViewModel,
                        printerManager,
                        dialogViewModel
                    ).importTour()
                }

                return Unit
            }
            18 -> return parseTour(p1)
            19 -> return updateRideLists(p1)
            20 -> {
                val message = p1 as Message2
                updateOngoingList(message)
            }
            21 -> return handleAuthor(p1)
            22 -> return handleAvailability(p1)
            23 -> return handleAccess(p1)
            // Kind 25 returns the Boolean from step(), true when the statement produced a row.
            25 -> return (p1 as SQLiteStatement).step()
            26 -> return readIdList(p1)
            27 -> throw ClassCastException()
            28 -> return drawOverlay(p1)
            else -> p1 as Placeable.PlacementScope
        }
        return Unit
    }

    /**
     * Turns a tour telegram into a Tours row, a TourPersons row, pickup and drop-off TourAddress
     * rows and TourNotes. It saves them on an IO coroutine, resets the offer state and acks the
     * tour to the server. JSON and other exceptions end in a long Toast with the message; they are
     * not rethrown.
     */
    private fun parseTour(p1: Any): Any {
        val message = p1 as Message2
        val current = 0.0
        val dateFormat = AppState.requireOfferViewModel()
        val json = message.body
        val view = AppState.requireLogger()
        val form = AppState.requireTourViewModel()
        val appViewModel =
            AppState.deviceViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val rideViewModel = AppState.requireRideViewModel()
        val currentTour = rideViewModel.tariffFlow
        val carInfo = AppState.tourRepository ?: throw IllegalStateException("ViewModel not initialized!")
        try {
            // Any of these seven keys missing or null ends the call quietly, with no ack. personId
            // is not in this check, so a missing personId throws JSONException at getInt and ends
            // in the Toast.
            if (json.isNull("tourId") || json.isNull("tourType") || json.isNull("person") ||
                json.isNull("from") || json.isNull("to") || json.isNull("notes") || json.isNull("info")
            ) {
                return Unit
            }
            val asd = json.getInt("tourId")
            val asd2 = json.getInt("personId")
            val tourType = json.getString("tourType")
            val person = json.getJSONObject("person")
            val pickup = json.getJSONObject("from")
            // A missing position array becomes [0.0, 0.0], so the Position built later is 0,0 and
            // no error is raised.
            val coords1 = pickup.optJSONArray("position") ?: JSONArray(listOf(current, current))
            val target = json.getJSONObject("to")
            val coords2 = target.optJSONArray("position") ?: JSONArray(listOf(current, current))
            val notesArr = json.getJSONArray("notes")
            val info = json.getJSONObject("info")

            // orderTime and tourType inside info are required; if either is missing, the call
            // returns without saving or acking.
            if (!(!info.isNull("orderTime") && !info.isNull("tourType"))) return Unit

            BaseUtils.log(view, "current ride ref: ${currentTour.value.tour}")

            // The tour is taken when the device is not occupied, the current ride is not a
            // BOOKING, or the current ride already is this tour. Only a device that is occupied
            // with a different booked tour skips it, and then no ack is sent.
            if (!appViewModel.deviceState.value.isOccupied || currentTour.value.type != RideType.BOOKING || currentTour.value.tour == asd) {

                val oTime = info.getLong("orderTime")
                // A missing pickupTime makes the Ride use the current time, while the TourPersons
                // row further down keeps null for it.
                val pTime = if (!info.isNull("pickupTime")) info.optLong("pickupTime") else ThermalPrinter.currentTime()
                val tType = info.getString("tourType")
                val rideType = CustomerState.fromName(tType)
                val rideIn = Ride(oTime, pTime, asd, rideType)
                val rideType2 = info.getString("tourType")
                // Maps the info tourType name to the Tours type code. For rotation, self and
                // dedicated, the code is 2 higher when pickupTime is present. Example: self gives
                // 64 without a pickupTime and 66 with one. Unknown names give 0.
                val mSql2 = when (rideType2) {
                    "booked" -> 2
                    "urgent" -> 1
                    "rotation" -> if (info.isNull("pickupTime")) 128 else 130
                    "vip" -> 3
                    "self" -> if (info.isNull("pickupTime")) 64 else 66
                    "dedicated" -> if (info.isNull("pickupTime")) 16 else 18
                    else -> 0
                }
                val sql2 = Tours(number = asd, type = mSql2, orderTime = info.getLong("orderTime"))
                person.optString("name", "Passager")
                // A null or missing name becomes an empty string.
                val pname = if (person.isNull("name")) "" else person.getString("name")
                val pickupTime = if (info.isNull("pickupTime")) null else info.getLong("pickupTime")
                val ptypes = listOf(0, 1)
                val cnt = person.getInt("persons")
                // The row links personId and tourId with row id 0. The passenger count comes from
                // person.persons, which must exist, or getInt throws and the whole tour is dropped
                // with the Toast.
                val sql3 =
                    TourPersons(0, asd2, asd, pickupTime, null, pname, null, null, cnt, false, false, ptypes, null, "", 0)
                pickup.optInt("zone", 0)
                pickup.optString("alias", "")
                pickup.optString("street", "Ingen Adresse")
                pickup.optString("house", "")
                pickup.optString("postal", "")
                pickup.optString("city", "")
                coords1.optDouble(0)
                coords1.optDouble(1)
                // The pickup address uses index 0 and the drop-off below uses index 1. Each text
                // field is null when absent or JSON null, and the zone defaults to 0.
                val sql4 = TourAddress(
                    0, asd,
                    0,
                    pickup.optInt("zone", 0),
                    if (pickup.isNull("alias")) null else pickup.getString("alias"),
                    if (pickup.isNull("street")) null else pickup.getString("street"),
                    if (pickup.isNull("house")) null else pickup.getString("house"),
                    if (pickup.isNull("postal")) null else pickup.getString("postal"),
                    if (pickup.isNull("city")) null else pickup.getString("city"),
                    Position(coords1.optDouble(0), coords1.optDouble(1))
                )
                target.optInt("zone", 0)
                target.optString("alias", "")
                target.optString("street", "")
                target.optString("house", "")
                target.optString("postal", "")
                target.optString("city", "")
                coords2.optDouble(0)
                coords2.optDouble(1)
                val sql5 = TourAddress(
                    0, asd,
                    1,
                    target.optInt("zone", 0),
                    if (target.isNull("alias")) null else target.getString("alias"),
                    if (target.isNull("street")) null else target.getString("street"),
                    if (target.isNull("house")) null else target.getString("house"),
                    if (target.isNull("postal")) null else target.getString("postal"),
                    if (target.isNull("city")) null else target.getString("city"),
                    Position(coords2.optDouble(0), coords2.optDouble(1))
                )
                // Each note must carry type, text, author and sensitive, or getString or
                // getBoolean throws and the whole tour is dropped with the Toast. Every note is
                // read into both a RideNote and a TourNotes.
                val rideNotes = mutableListOf<RideNote>()
                val tourNotes = arrayListOf<TourNotes>()
                for (i in 0 until notesArr.length()) {
                    val n = notesArr.getJSONObject(i)
                    val nType = NoteType.fromName(n.getString("type"))
                    val note = n.getString("text")
                    val author = n.getString("author")
                    val sens = n.getBoolean("sensitive")
                    rideNotes.add(RideNote(0, 0, nType, author, note, sens))
                    val nType2 = NoteType.fromName(n.getString("type"))
                    val note2 = n.getString("text")
                    val author2 = n.getString("author")
                    val sens2 = n.getBoolean("sensitive")
                    tourNotes.add(TourNotes(0, asd, nType2, author2, note2, sens2))
                }
                // The save is launched and not awaited, so the offer reset and the tour ack can
                // run before the rows are stored.
                CoroutineScope(Dispatchers.IO).launch {
                    TourSaveCoroutine(form, carInfo, sql2, sql3, sql4, sql5, tourNotes, rideViewModel).save()
                }
                dateFormat.resetFlags()
                dateFormat.setPlaying(false)
                rideIn.toString()
                BaseUtils.sendTourAck(view)
            }
        } catch (e1: JSONException) {
            handleError(e1)
        } catch (e2: Exception) {
            handleError(e2)
        }
        return Unit
    }

    /**
     * Shows the exception message as a long Toast on the application context. The handlers that
     * call this do nothing else on error, so the exception goes no further.
     */
    private fun handleError(error: Exception) {
        Toast.makeText(AppState.appContext, error.message, Toast.LENGTH_LONG).show()
    }

    @OptIn(ExperimentalTime::class)
    private fun updateRideLists(p1: Any): Any {
        val message = p1 as Message2
        val data = message.body
        val vmBusy = AppState.overviewViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        if (!data.isNull("tours") && data.opt("tours") is JSONArray) {
            val arr = data.getJSONArray("tours")
            val tours = mutableListOf<UpcomingTour>()
            for (i in 0 until arr.length()) {
                // pickupTime is read as epoch seconds and converted to local date-time in the
                // device's default time zone.
                val epoch = Instant.fromEpochSeconds(arr.getJSONObject(i).getLong("pickupTime"), 0L)
                tours.add(
                    UpcomingTour(
                        time = epoch.toLocalDateTime(TimeZone.currentSystemDefault()),
                        attributes = arr.getJSONObject(i).getString("attributes"),
                        startAddress = arr.getJSONObject(i).getString("startAddress"),
                        startCity = arr.getJSONObject(i).getString("startCity")
                    )
                )
            }
            vmBusy.upcomingTours.value = tours
        }

        data.toString()
        val vmBusy2 = AppState.overviewViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        // An entry missing car, type, state, soon, startLat or startLng throws JSONException out
        // of this method, and the current rides are not replaced.
        if (!data.isNull("currentRides") && data.opt("currentRides") is JSONArray) {
            val arr = data.getJSONArray("currentRides")
            val rides = mutableListOf<CurrentRide>()
            for (i in 0 until arr.length()) {
                val car = arr.getJSONObject(i).getInt("car")
                val typeInt = arr.getJSONObject(i).getInt("type")
                // Codes that match no enum value fall back to STREET, STARTED or NOW. Example:
                // type 99 with no matching RideType becomes STREET.
                val type = RideType.values().firstOrNull { it.value == typeInt } ?: RideType.STREET
                val stateInt = arr.getJSONObject(i).getInt("state")
                val state = TaximeterStates.values().firstOrNull { it.value == stateInt } ?: TaximeterStates.STARTED
                val soon = arr.getJSONObject(i).getInt("soon")
                // tour and tourType are optional and default to 0; tourType 0 then maps to the
                // CustomerState whose value is 0, or to NOW if none has it.
                val tour = arr.getJSONObject(i).optInt("tour")
                val cType = arr.getJSONObject(i).optInt("tourType")
                val cType2 = CustomerState.values().firstOrNull { it.value == cType } ?: CustomerState.NOW
                val attr = arr.getJSONObject(i).optString("attributes")
                val sAddr = arr.getJSONObject(i).optString("startAddress")
                val lt = arr.getJSONObject(i).getDouble("startLat")
                val lg = arr.getJSONObject(i).getDouble("startLng")
                val pos = Position(lt, lg)
                rides.add(CurrentRide(car, type, state, soon, tour, cType2, attr, sAddr, pos))
            }
            rides.toString()
            vmBusy2.currentRides.value = rides
        }
        return Unit
    }

    /**
     * Shows the ride-returned dialog with the author text. When the taximeter is running or the
     * device is occupied, the dialog is shown directly. Otherwise it is shown only while an offer
     * is active, and that offer is released first. The idle timer is reset on both paths. The app
     * is brought to the front only when it is neither in the foreground nor on standby.
     */
    private fun handleAuthor(p1: Any): Any {
        val message = p1 as Message2
        val flow = AppState.requireStatusViewModel()
        val isZero = AppState.requireSettingsViewModel().isInForeground
        val json = message.body
        val headshotPath = AppState.requireDialogViewModel()
        val appViewModel = AppState.deviceViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        // historyViewModel is only checked for presence; the method does not use it after that.
        if (AppState.historyViewModel == null) throw IllegalStateException("ViewModel not initialized!")
        val carInfo = AppState.requireOfferViewModel()
        AppState.requireLogger()
        AppState.requireTourViewModel()
        try {
            if (json.isNull("author")) return Unit
            val updateViewModel = flow.taximeter.value.isRunning
            val secretViewmodel = appViewModel.deviceState.value.isOccupied
            if (updateViewModel || secretViewmodel) {
                DeviceController.resetIdleTimer()
                val v = json.getString("author")
                headshotPath.showRideReturned(v)
                if (!isZero.value && !AppState.isStandby) DeviceAlerts.bringToFront()
            } else {
                if (carInfo.isActive()) {
                    carInfo.release()
                    val v = json.getString("author")
                    headshotPath.showRideReturned(v)
                    if (!isZero.value && !AppState.isStandby) DeviceAlerts.bringToFront()
                }
                DeviceController.resetIdleTimer()
            }
        } catch (e1: JSONException) {
            handleError(e1)
        } catch (e2: Exception) {
            handleError(e2)
        }
        return Unit
    }

    /**
     * When available is true, an update dialog for link is shown, in its forced form when forced
     * is true. When available is false, an up-to-date dialog with one button built from
     * BeginTripAction is shown. A missing available key does nothing. There is no catch here, so a
     * missing link throws to the caller.
     */
    private fun handleAvailability(p1: Any): Any {
        val message = p1 as Message2
        val json = message.body
        val uiViewModel = AppState.dialogViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        if (!json.isNull("available")) {
            if (json.getBoolean("available")) {
                if (json.optBoolean("forced", false)) {
                    val url = json.getString("link")
                    uiViewModel.showForcedUpgrade(url)
                } else {
                    val url = json.getString("link")
                    uiViewModel.showUpdate(url)
                }
            } else {
                uiViewModel.dialogType.value = OverlayInfo.UP_TO_DATE
                uiViewModel.errorText.value = ""
                uiViewModel.message.value = "Taxi Tablet er op til dato."
                val buttonComposable = listOf(
                    composableLambdaInstance(
                        -1478139248, true, BeginTripAction(uiViewModel, 5)
                    )
                )
                uiViewModel.content.value = buttonComposable
                uiViewModel.visible.value = true
            }
        }
        return Unit
    }

    /**
     * access "granted" with an update link shows an optional update. "limited" shows a forced
     * upgrade and brings the app to the front. Any other value does nothing. For "limited" the
     * update key must exist, or getString throws to the caller.
     */
    private fun handleAccess(p1: Any): Any {
        val message = p1 as Message2
        val json = message.body
        // socketManager is only checked for presence; nothing else in this method reads it.
        if (AppState.socketManager == null) throw IllegalStateException("SocketManager not initialized!")
        val uiViewModel = AppState.dialogViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        if (!json.isNull("access")) {
            if (json.getString("access") == "granted" && !json.isNull("update")) {
                val url = json.getString("update")
                uiViewModel.showUpdate(url)
            }
            if (json.getString("access") == "limited") {
                val url = json.getString("update")
                uiViewModel.showForcedUpgrade(url)
                DeviceAlerts.bringToFront()
            }
        }
        return Unit
    }

    private fun updateUpcomingList(message: Message2) {
        // Kind 5 goes through the same parser as kind 19, so it can replace the current rides as
        // well as the upcoming tours.
        updateRideLists(message)
    }

    /**
     * Stores an incoming notice, raises the unread count, shows it in the popup and can forward it
     * by SMS. The sender defaults to Systemet. The insert is launched in the list view model's
     * scope, while the count is raised at once, so the count can go up before the row is stored.
     */
    private fun addNoticeToList(message: Message2) {
        val data = message.body
        AppState.requireDialogViewModel()
        val popupViewModel = AppState.messageViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val listViewModel = AppState.messageListViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val secret = AppState.requireSettingsViewModel()
        val sms = AppState.SMS
        if (!data.isNull("message")) {
            val sender = data.optString("sender", "Systemet")
            val text = data.getString("message")
            val sensitive = data.optBoolean("sensitive", false)
            val viaSms = data.optBoolean("sms", false)
            val notice = app.message.Message2(0, ThermalPrinter.currentTime(), sender, text, sensitive)
            listViewModel.viewModelScope.launch(block = TaskCoroutine(1, listViewModel, notice))
            listViewModel.unreadCountFlow.value = listViewModel.unreadCountFlow.value + 1
            // The overlay view model is checked only once a message is present, so its absence
            // throws only for telegrams that carry a message.
            val overlayViewModel = AppState.overlayViewModel ?: throw IllegalStateException("ViewModel not initialized!")
            popupViewModel.sender.value = sender
            popupViewModel.text.value = text
            popupViewModel.sensitive.value = sensitive
            overlayViewModel.setMessageVisible(true)
            // The sound plays and the app is brought to the front only when it is not in the
            // foreground; a notice that arrives in the foreground just shows the popup.
            if (!secret.isInForeground.value) {
                AppState.playSound(R.raw.message_notification, false, false)
                DeviceAlerts.bringToFront()
            }
            if (viaSms) {
                sms.send("Besked fra: $sender\n$text", PaymentAmountAction(sms, 0))
            }
        }
    }

    /**
     * Steps the statement until step() returns false and collects column 0 of each row as an Int.
     * An empty result gives an empty list. toInt keeps only the low 32 bits of a Long outside Int
     * range. The statement is neither reset nor closed here.
     */
    private fun readIdList(p1: Any): Any {
        val statement = p1 as SQLiteStatement
        return buildList {
            while (statement.step()) {
                add(statement.getLong(0).toInt())
            }
        }
    }

    /**
     * Throws when deviceViewModel is null. The state lookup matches DriverStatus by exact enum
     * name, so the case must match; an unknown name gives null.
     */
    private fun processStatusTelegram(message: Message2) {
        val json = message.body
        if (AppState.deviceViewModel == null) throw IllegalStateException("ViewModel not initialized!")
        if (!json.isNull("state")) {
            val state = json.getString("state")
            DriverStatus.entries.firstOrNull { it.name == state }
        }
    }

    /**
     * Draws the content first. Over it, a layer filled with 80% opaque black has an inset rounded
     * rectangle cut out with DST_OUT and a blur, leaving a dark frame around a soft-edged clear
     * middle. The saveLayer and restore pair keeps the cutout inside the scrim layer, so it does
     * not erase the content below.
     */
    private fun drawOverlay(paintSelected: Any): Any {
        val rect = paintSelected as ContentDrawScope
        rect.drawContent()
        val af = Rect(Offset.Zero, rect.size)
        val scrimPaint = Paint()
        val scrimCanvas = rect.drawContext.canvas
        scrimPaint.color = Color(0.0f, 0.0f, 0.0f, 0.8f)
        scrimPaint.isAntiAlias = true
        // saveLayer starts an offscreen layer over the whole size; the fill and the cutout both go
        // into it and are composited together at restore.
        scrimCanvas.saveLayer(af, scrimPaint)
        scrimCanvas.drawRoundRect(af.left, af.top, af.right, af.bottom, 0.0f, 0.0f, scrimPaint)
        // holePaint is the framework paint behind scrimPaint, so the blend mode and blur set on it
        // apply to the next drawRoundRect made through scrimPaint.
        val holePaint = scrimPaint.asFrameworkPaint()
        holePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        // The blur radius and the inset scale with density. Example: at density 2 the blur is 4
        // pixels and each edge is inset by 8 pixels, with a corner radius of 8.
        holePaint.maskFilter = BlurMaskFilter(AppTheme.density * 2.0f, BlurMaskFilter.Blur.NORMAL)
        val left = af.left
        val top = af.top
        val right = af.right
        val bottom = af.bottom
        scrimPaint.color = Color.Black
        scrimCanvas.drawRoundRect(
            left + (AppTheme.density * 4),
            top + (AppTheme.density * 4),
            right - (AppTheme.density * 4),
            bottom - (AppTheme.density * 4),
            8.0f, 8.0f, scrimPaint
        )
        // The blend mode and blur are cleared on the framework paint before restore composites the
        // layer.
        holePaint.xfermode = null
        holePaint.maskFilter = null
        scrimCanvas.restore()
        return Unit
    }

    /**
     * Needs number and serialNumber, and timeout defaults to 30. The last SerialCoroutine argument
     * inverts notification: 0 becomes 1 and any other value becomes 0. The coroutine runs in
     * DeviceController.scope.
     */
    private fun processBeepTelegram(message: Message2, notification: Int) {
        val json = message.body
        if (!json.isNull("number") && !json.isNull("serialNumber")) {
            val number = json.getInt("number")
            val serial = json.getString("serialNumber")
            val timeout = json.optInt("timeout", 30)
            DeviceController.scope.launch(
                block = SerialCoroutine(timeout, serial, number, null, if (notification == 0) 1 else 0)
            )
        }
    }

    private fun processErrorTelegram(message: Message2) {
        // Throws when historyViewModel is null, even for a telegram that has no nack.
        if (AppState.historyViewModel == null) throw IllegalStateException("ViewModel not initialized!")
        val json = message.body
        if (!json.isNull("nack")) {
            json.getString("nack")
        }
    }

    /**
     * Each entry of the cars array is tagged with type car, wrapped by
     * ServerConnection.encodeMessage with ChaCha20 and passed back through RemoteCommands.handle
     * as if it had arrived as its own telegram. An absent or empty cars array does nothing.
     */
    private fun addNewCarOnRemote(message: Message2) {
        val json = message.body
        if (AppState.carsViewModel == null) throw IllegalStateException("ViewModel not initialized!")
        json.toString()
        if (!json.isNull("cars")) {
            val arr = json.getJSONArray("cars")
            if (arr.length() >= 1) {
                for (i in 0 until arr.length()) {
                    // put changes the element inside the incoming array, so the getJSONObject(i)
                    // on the next line returns the tagged object.
                    arr.getJSONObject(i).put("type", "car")
                    val json = arr.getJSONObject(i)
                    val telegram = ServerConnection.encodeMessage(json, CipherType.ChaCha20)
                    RemoteCommands.handle(telegram)
                }
            }
        }
    }

    /**
     * Replaces the history view model's items with completed rides from data. Entries missing
     * ride, car, type, startTime or endTime are skipped. type is required but is not stored in
     * CompletedRide. Missing addresses default to Ukendt adresse.
     */
    private fun updateDrivers(message: Message2) {
        val json = message.body
        val appViewModel = AppState.historyViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        json.toString()
        if (!json.isNull("data") && json.opt("data") is JSONArray) {
            val arr = json.getJSONArray("data")
            val rides = mutableListOf<CompletedRide>()
            for (i in 0 until arr.length()) {
                val json = arr.getJSONObject(i)
                // A skipped entry is just left out; the list still replaces the previous items,
                // and it can be empty.
                if (!json.isNull("ride") && !json.isNull("car") && !json.isNull("type") &&
                    !json.isNull("startTime") && !json.isNull("endTime")) {
                    val ride = json.optInt("ride")
                    val car = json.optInt("car")
                    val start = json.optLong("startTime")
                    val end = json.optLong("endTime")
                    val startAddress = json.optString("startAddress", "Ukendt adresse")
                    val endAddress = json.optString("endAddress", "Ukendt adresse")
                    rides.add(CompletedRide(ride, car, start, end, startAddress, endAddress))
                }
            }
            rides.toString()
            val roleView = rides.toList()
            roleView.toString()
            appViewModel.items.value = roleView
        }
    }

    /**
     * Rebuilds the overview's car-activity list from activities. An entry needs all eight listed
     * keys, or it is skipped.
     */
    private fun updateOngoingList(message: Message2) {
        val json = message.body
        json.toString()
        val mainViewmodel = AppState.overviewViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        if (!json.isNull("activities") && json.opt("activities") is JSONArray) {
            val upcomingrides = json.getJSONArray("activities")
            val list = mutableListOf<CarActivity>()
            for (i in 0 until upcomingrides.length()) {
                val json = upcomingrides.getJSONObject(i)
                if (!json.isNull("car") && !json.isNull("mode") && !json.isNull("type") &&
                    !json.isNull("currentState") && !json.isNull("nextState") && !json.isNull("progress") &&
                    !json.isNull("time") && !json.isNull("start")) {
                    val car = json.getInt("car")
                    val modeInt = json.getInt("mode")
                    // An unknown mode falls back to STREETHIRE. type and both states are resolved
                    // through their own fromValue helpers.
                    val mode = TaxiMode.values().firstOrNull { it.value == modeInt } ?: TaxiMode.STREETHIRE
                    val typeInt = json.getInt("type")
                    val type = VehicleType.listFromValue(typeInt)
                    val currentStateInt = json.getInt("currentState")
                    val currentState = ActivityState.fromValue(currentStateInt)
                    val nextStateInt = json.getInt("nextState")
                    val nextState = ActivityState.fromValue(nextStateInt)
                    val progress = json.getInt("progress")
                    val soon = json.optInt("soon")
                    val attributes = json.optString("attributes", "")
                    val time = json.optLong("time", ThermalPrinter.currentTime())
                    val start = json.optString("start", "")
                    val road = json.optString("end")
                    // An empty end and an empty room become null. Example: room "" gives null,
                    // while room "12" stays "12".
                    val toCheck = if (road.isNotEmpty()) road else null
                    val attributes2 = json.optString("room")
                    val ride2 = if (attributes2.length > 0) attributes2 else null
                    list.add(
                        CarActivity(car, mode, type, currentState, nextState, progress, soon, attributes, time, start, toCheck, ride2)
                    )
                }
            }
            list.toString()
            mainViewmodel.activities.value = list
        }
    }

    /**
     * Each complete entry becomes a Currency with id 0. It is inserted in its own coroutine on the
     * currency view model's scope, through performSuspending as a writable transaction on the
     * DAO's database. Entries missing code, name, rate, order or rounding are skipped, and primary
     * defaults to false.
     */
    private fun updateCurrencies(message: Message2) {
        val json = message.body
        val appViewModel = AppState.currencyViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        if (!json.isNull("currencies")) {
            val arr = json.getJSONArray("currencies")
            if (arr.length() >= 1) {
                for (i in 0 until arr.length()) {
                    val json = arr.getJSONObject(i)
                    if (!json.isNull("code") && !json.isNull("name") && !json.isNull("rate") &&
                        !json.isNull("order") && !json.isNull("rounding")) {
                        val code = json.getString("code")
                        val name = json.getString("name")
                        val rate = json.getDouble("rate")
                        val order = json.getInt("order")
                        val round = json.getDouble("rounding")
                        val primary = json.optBoolean("primary")
                        val currency = Currency(0, code, order, name, rate, round, primary)
                        appViewModel.viewModelScope.launch(
                            block = { performSuspending(appViewModel.currenciesDao.service, false, true) { appViewModel.currenciesDao.callbacks.insert(it, currency) } }
                        )
                    }
                }
            }
        }
    }

    /**
     * Each zone needs number, name and center; short defaults to empty and soon to false. Each
     * complete zone is stored through its own TaskCoroutine launched in the stats view model's
     * scope.
     */
    private fun updateZoneList(message: Message2) {
        val json = message.body
        val appViewModel = AppState.statsViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        if (!json.isNull("zones")) {
            val arr = json.getJSONArray("zones")
            if (arr.length() >= 1) {
                for (i in 0 until arr.length()) {
                    val json = arr.getJSONObject(i)
                    if (json.isNull("number") || json.isNull("name") || json.isNull("center")) continue
                    val number = json.getInt("number")
                    val name = json.getString("name")
                    val short = json.optString("short")
                    val soon = json.optBoolean("soon")
                    val coords = json.getJSONObject("center")
                    // A zone without lat or lng is skipped and the loop moves on to the next one.
                    if (coords.isNull("lat") || coords.isNull("lng")) continue
                    val lat = coords.getDouble("lat")
                    val lng = coords.getDouble("lng")
                    val zone = Zone(number, name, short, soon, lat, lng)
                    appViewModel.viewModelScope.launch(
                        block = TaskCoroutine(2, appViewModel, zone)
                    )
                }
            }
        }
    }
}
