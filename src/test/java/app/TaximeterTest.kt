package app

import androidx.room.util.performSuspending
import app.model.BufferedPriceSetting
import app.model.CentralSetting
import app.model.DriveState
import app.model.Location2
import app.model.Position
import app.model.RideStatus
import app.model.SerialNumber
import app.model.ShiftsCount
import app.model.Tariff
import app.model.TotalSetting
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.ride.RideQuery
import app.ride.RideDenormalized
import dispatch.DispatchServer
import eu.calvelio.taxi_tablet.SocketService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class TaximeterTest : AppTest() {
    private val here = Location2(Position(55.67, 12.55), 4f, 30, 180)
    private val server = DispatchServer(
        tariffs = JSONObject().put("1", JSONObject().put("start", 3900).put("distance", 800).put("time", 0)),
    )
    private var service: ServiceController<SocketService>? = null
    private val meter get() = TaxiAppState.repository

    @After fun stop() {
        service?.destroy()
        AppState.socketManager?.connection?.disconnect()
        server.close()
    }

    /** Connected to the stand-in dispatch server (which sends tariff 1) with shift 7 begun. */
    private fun onShift() {
        onMain {
            AppState.settingsRepository!!.set(CentralSetting.instance, "127.0.0.1:${server.port}")
            meter.setAll(listOf(SerialNumber.DEFAULT, ShiftsCount.DEFAULT), listOf("SN1", 7))
            AppState.database.rideDao().beginTrip(7, "SN1", 0, here, 1000L, 0L, 0, 0L, 0L, 0L)
        }
        service = Robolectric.buildService(SocketService::class.java).create().startCommand(0, 1)
        waitFor { AppState.socketManager!!.connection?.setupReceived == true && TaxiAppState.defaultPrices[1] != null }
    }

    private fun ride(number: Int): RideDenormalized? = onMain {
        performSuspending(AppState.database, true, false, RideQuery(number, "SN1", AppState.database.serialNumberDao(), 0))
    } as RideDenormalized?

    @Test fun meterStartsOnATariffChargesTheDriveGoesToPaymentAndEnds() {
        onShift()
        TaxiAppState.select(1)
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        assertEquals(1, meter[Tariff.DEFAULT])
        assertEquals(3900L, meter[BufferedPriceSetting.instance])
        val number = TaxiAppState.currentRides.value
        assertEquals(1, number)
        waitFor { ride(number)?.ride?.start != null }
        assertEquals(RideStatus.NEW, ride(number)!!.ride.status)

        // Driving (as the distance feed sets it) 2500 m on tariff 1: 3900 + 2500 * 800 / 1000 (the
        // tariff has no time price, so the fare doesn't depend on the test's clock).
        onMain { meter.setAll(listOf(DriveState.DEFAULT, TotalSetting.instance), listOf("DRIVING", 2500L)) }
        waitFor { TaxiAppState.currentPrice.value == 5900L }

        // Payment holds the fare.
        TaxiAppState.stopTaximeter()
        waitFor { meter[DriveState.DEFAULT] == "PAYMENT" && meter[BufferedPriceSetting.instance] == 5900L }
        // The fare shown in payment settles on the stored price before the driver ends the ride.
        waitFor { TaxiAppState.currentPrice.value == 5900L }

        TaxiAppState.finishRide()
        waitFor { meter[DriveState.DEFAULT] == "STOPPED" }
        waitFor { ride(number)!!.ride.status == RideStatus.COMPLETED }
        assertEquals(5900L, ride(number)!!.ride.price)

        // The next ride is charged from its own start: of the 3500 m now driven, 1000 m are its own.
        TaxiAppState.select(1)
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        onMain { meter.setAll(listOf(DriveState.DEFAULT, TotalSetting.instance), listOf("DRIVING", 3500L)) }
        waitFor { TaxiAppState.currentPrice.value == 4700L }
    }
}
