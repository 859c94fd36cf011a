package app

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.util.performSuspending
import app.menu.ActionInvoker
import app.model.BufferedPriceSetting
import app.model.DriveState
import app.model.PaymentStatus
import app.model.PaymentType2
import app.model.RideStatus
import app.model.TotalSetting
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.ride.RidePaymentsDenormalized
import app.ride.RideShiftQuery
import eu.calvelio.taxi_tablet.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** Drawn for real on a tablet's screen, so that the payment box is laid out as on the car's tablet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
class PaymentTest : OnShiftTest() {
    @Suppress("UNCHECKED_CAST")
    private fun payments(number: Int): List<RidePaymentsDenormalized> =
        onMain { performSuspending(AppState.database, true, false, RideShiftQuery(number, "SN1", 7)) } as List<RidePaymentsDenormalized>

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** The node showing [text] that is laid out (a node leaving the screen keeps its text at no size). */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && node.boundsInRoot.width > 0f) node
        else node.children.firstNotNullOfOrNull { find(it, text) }

    /** The button labelled [text] on the main screen, once composed and laid out. */
    private fun button(activity: Activity, text: String): SemanticsNode {
        var found: SemanticsNode? = null
        waitFor {
            found = composeRoot(activity.window.decorView)?.let { it.measureAndLayoutForTest(); find(it.semanticsOwner.unmergedRootSemanticsNode, text) }
            found != null
        }
        return found!!
    }

    /** A finger's tap on the middle of [node]. */
    private fun tap(activity: Activity, node: SemanticsNode) {
        val view = composeRoot(activity.window.decorView)!!.view
        val at = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        frames(3)
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        frames(3)
    }

    private fun frames(n: Int) = repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    /** A ride stopped into payment: the main screen shows the payment selection, its "Kontant" pays the fare in cash, and its end-ride button then ends the ride. */
    @Test fun aRideInPaymentIsPaidInCashOnThePaymentScreenAndEnded() {
        onShift()
        TaxiAppState.select(1)
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        val number = TaxiAppState.currentRides.value
        waitFor { ride(number)?.ride?.start != null }
        onMain { meter.setAll(listOf(DriveState.DEFAULT, TotalSetting.instance), listOf("DRIVING", 2500L)) }
        waitFor { TaxiAppState.currentPrice.value == 5900L }
        TaxiAppState.stopTaximeter()
        waitFor { meter[DriveState.DEFAULT] == "PAYMENT" && meter[BufferedPriceSetting.instance] == 5900L }

        // The right menu's "Afslut" opens the payment selection on the main screen. Its buttons
        // run endless animations, so frames run only as the clock moves on.
        val trip = AppState.getTripStateViewModel()
        ActionInvoker(trip, 5).invoke()
        ShadowChoreographer.setPaused(true)
        restartComposeDispatch()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        tap(activity, button(activity, "Kontant"))
        waitFor { payments(number).isNotEmpty() }
        assertEquals(listOf(Triple(PaymentType2.CASH, PaymentStatus.PAID, 5900L)), payments(number).map { Triple(it.type, it.status, it.amount) })
        // Once the payment has gone out, the selection closes.
        waitFor { trip.loadingFlag.value == false }

        // Opened again with the fare paid, it offers to end the ride.
        ActionInvoker(trip, 5).invoke()
        tap(activity, button(activity, "Afslut tur"))
        waitFor { meter[DriveState.DEFAULT] == "STOPPED" }
        waitFor { ride(number)!!.ride.status == RideStatus.COMPLETED }
        assertEquals(false, trip.loadingFlag.value)
    }
}
