package app

import android.location.Location
import androidx.room.util.performSuspending
import app.model.CentralSetting
import app.model.DriveState
import app.model.Location2
import app.model.Message2
import app.model.Position
import app.model.SerialNumber
import app.model.ShiftsCount
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.ride.RideDenormalized
import app.ride.RideQuery
import dispatch.DispatchServer
import eu.calvelio.taxi_tablet.GPSService
import eu.calvelio.taxi_tablet.SocketService
import org.json.JSONObject
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController

/**
 * Base of the tests that drive rides: the stand-in dispatch server with tariffs 1 "Dag" (3900 start, 800 a km) and
 * 2 "Nat" (4900, 1000 a km), with no time price, so fares don't depend on the test's clock, and the tablet on shift 7
 * of the tablet "SN1" in car 21.
 */
abstract class OnShiftTest : AppTest() {
    protected val here = Location2(Position(55.67, 12.55), 4f, 30, 180)
    protected val server = DispatchServer(
        tariffs = JSONObject().put("1", JSONObject().put("name", "Dag").put("start", 3900).put("distance", 800).put("time", 0))
            .put("2", JSONObject().put("name", "Nat").put("start", 4900).put("distance", 1000).put("time", 0)),
        car = 21,
    )
    private var service: ServiceController<SocketService>? = null
    private var gps: ServiceController<GPSService>? = null
    protected val meter get() = TaxiAppState.repository

    @After fun stopSocket() {
        gps?.destroy()
        service?.destroy()
        AppState.socketManager?.connection?.disconnect()
        server.close()
    }

    /** Connected to the stand-in dispatch server (which sends tariff 1) with shift 7 begun. */
    protected fun onShift() {
        val central = "127.0.0.1:${server.port}"
        // The shift is stored before the tablet turns to it, as a sign-on does (AppUtils.sendStartShiftRequest).
        onMain { AppState.database.rideDao().beginTrip(7, "SN1", 0, here, 1000L, 0L, 0, 0L, 0L, 0L) }
        writeUntilRead({
            AppState.settingsRepository!!.set(CentralSetting.instance, central)
            meter.setAll(listOf(SerialNumber.DEFAULT, ShiftsCount.DEFAULT), listOf("SN1", 7))
        }) { AppState.settingsRepository!![CentralSetting.instance] == central && meter[SerialNumber.DEFAULT] == "SN1" && meter[ShiftsCount.DEFAULT] == 7 }
        service = Robolectric.buildService(SocketService::class.java).create().startCommand(0, 1)
        try {
            waitFor { AppState.socketManager!!.connection?.setupReceived == true && TaxiAppState.defaultPrices[1] != null }
        } catch (e: AssertionError) {
            val manager = AppState.socketManager!!
            throw AssertionError("no set-up: central ${AppState.settingsRepository!![CentralSetting.instance]}, connecting ${manager.connecting.get()}, " +
                "line ${manager.connection?.running}, next attempt ${manager.nextAttempt.get()}, server sessions ${server.sessions}")
        }
    }

    /** The position service, started. */
    protected fun positions(): GPSService = (gps ?: Robolectric.buildService(GPSService::class.java).create().startCommand(0, 1).also { gps = it }).get()

    /** A fix at [latitude] (longitude 12.55) moving at [mps] m/s. */
    protected fun fix(latitude: Double, mps: Float) = Location("fused").apply {
        this.latitude = latitude
        longitude = 12.55
        speed = mps
        bearing = 0f
        accuracy = 5f
    }

    /** The car drives a kilometre at 10 m/s, so the meter started on a ride runs by distance (DRIVING). */
    protected fun driveAKilometre() {
        positions().onFix(fix(55.67, 10f))
        positions().onFix(fix(55.67 + 1000 / 111_320.0, 10f))
        waitFor { meter[app.model.DriveState.DEFAULT] == "DRIVING" }
    }

    /** A tour from dispatch ([json]: a "tour" telegram), handed to the app as the connection hands it on. */
    protected fun importTour(json: String) = AppState.socketManager!!.settingsStore.getValue("tour").invoke(Message2(JSONObject(json)))

    /** A dispatched tour [number] (one person, two stops; [data] its further fields) imported and assigned to the car. */
    protected fun assignTour(number: Int, data: String) {
        importTour("""{"type":"tour","attributes":[],"data":{"tourId":$number,"type":1,"orderTime":1700000000,$data},
            "persons":[{"number":1,"sequence":0,"reference":"R","addressIndex":[0,1],"name":"Anna","pickupTime":1700000600,"persons":1}],
            "addresses":[{"index":0,"zone":1,"street":"A","position":[55.67,12.55]},{"index":1,"zone":1,"street":"B","position":[55.68,12.55]}],"notes":[]}""")
        waitFor { TaxiAppState.assignedRideTourStateFlow.value.tour.number == number }
    }

    /** The tour of [assignTour] assigned, and the meter started on it. */
    protected fun meterOnTour(number: Int, data: String) {
        assignTour(number, data)
        TaxiAppState.select(null)
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
    }

    /** The car's own status word as its card reads it (decodeDriverState). */
    protected fun decodedState() = app.util3.AppUtils.decodeDriverState(AppState.stateViewModel!!.stateHolder.value).state

    protected fun ride(number: Int): RideDenormalized? = onMain {
        performSuspending(AppState.database, true, false, RideQuery(number, "SN1", AppState.database.serialNumberDao(), 0))
    } as RideDenormalized?
}
