package app

import android.os.Looper
import app.permissions.AppState
import eu.calvelio.taxi_tablet.MainActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class EndShiftOverlayTest : AppTest() {
    /** With the end-shift flag set (the trip view model's active), the main screen composes its end-shift overlay. */
    @Test fun theMainScreenComposesWithTheEndShiftOverlayShown() {
        // The overlay's "Afslut vagt" button runs an endless animation, and an idling looper
        // would run its frames for ever: frames run only as the clock moves on, a second's worth.
        ShadowChoreographer.setPaused(true)
        AppState.getTripStateViewModel().setActive(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }
}
