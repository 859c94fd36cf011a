package app

import app.model.DriveState
import app.model.Position
import app.model.TotalSetting
import app.permissions.AppState
import app.permissions.TaxiAppState
import eu.calvelio.taxi_tablet.GPSService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PositionTest : OnShiftTest() {
    /** On shift 7 with the dispatch server's tariff 1, the meter started on it, and the position service running. */
    private fun meterStarted(): GPSService {
        onShift()
        TaxiAppState.select(1)
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        return positions()
    }

    /** A fix after the watchdog has mended a dropped line opens no second session beside it. */
    @Test fun aFixAfterTheWatchdogReconnectedOpensNoSecondSession() {
        onShift()
        val gps = positions()
        server.dropConnection()
        waitFor { !AppState.socketManager!!.connected }
        waitFor { server.sessions == 2 && AppState.socketManager!!.connection?.loaded == true }
        gps.onFix(fix(55.67, 0f))
        passes(3000)
        assertEquals(2, server.sessions)
    }

    @Test fun drivingAwayFastPutsTheMeterOnDrivingAndCountsTheDistance() {
        val service = meterStarted()
        // At 36 km/h: the first fast fix only marks where the distance is measured from; the second is 250 m north.
        service.onFix(fix(55.67, 10f))
        service.onFix(fix(55.67 + 250 / 111_320.0, 10f))
        waitFor { meter[DriveState.DEFAULT] == "DRIVING" }
        val units = meter[TotalSetting.instance] as Long
        assertTrue("units $units", units in 245L..255L)
        // The fare: 3900 + units * 800 / 1000, rounded down to a whole 100.
        waitFor { TaxiAppState.currentPrice.value == (3900L + units * 800 / 1000) / 100 * 100 }

        // The map and the dispatch server get the position, the speed in km/h and the bearing.
        assertEquals(Position(55.67 + 250 / 111_320.0, 12.55), TaxiAppState.locationViewModel.positionFlow.value)
        assertEquals(36, TaxiAppState.locationViewModel.speedFlow.value)
        // The telegram may carry either fix, whichever was newest when it was sent.
        val position = server.await("position")!!
        val lat = position.getJSONObject("position").getDouble("lat")
        assertTrue("lat $lat", listOf(55.67, 55.67 + 250 / 111_320.0).any { Math.abs(it - lat) < 1e-6 })
        assertEquals(36, position.getInt("speed"))
    }

    /** Fixes a second apart add up to the distance driven: each step counts to its nearest metre, not cut short. */
    @Test fun theStepsBetweenFixesAddUpToTheDistanceDriven() {
        val service = meterStarted()
        var latitude = 55.67
        service.onFix(fix(latitude, 10f))
        // Twenty steps of 10.3 m and 10.7 m, 210 m in all.
        for (step in 1..20) {
            latitude += (if (step % 2 == 1) 10.3 else 10.7) / 111_320.0
            service.onFix(fix(latitude, 10f))
        }
        waitFor { (meter[TotalSetting.instance] as Long) >= 200L }
        passes(500)
        val units = meter[TotalSetting.instance] as Long
        assertTrue("units $units", units in 208L..212L)
    }

    @Test fun slowDrivingCountsNoDistance() {
        // 9 km/h, below the 18 km/h the distance is counted from.
        val service = meterStarted()
        service.onFix(fix(55.67, 2.5f))
        service.onFix(fix(55.67 + 250 / 111_320.0, 2.5f))
        waitFor { TaxiAppState.locationViewModel.positionFlow.value.latitude > 55.671 }
        onMain { kotlinx.coroutines.delay(500) }
        assertEquals(0L, meter[TotalSetting.instance])
        assertEquals("STARTED", meter[DriveState.DEFAULT])
    }
}
