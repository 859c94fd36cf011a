package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import app.model.ShiftsCount
import eu.calvelio.taxi_tablet.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** MainUI draws its area through the draw lambda over signedOn: signed off, the area is framed dark. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
class SignedOffFrameTest : OnShiftTest() {
    /** The brightness (0-255) of the main area's left edge and of a point 20 px in, half way down. */
    private fun edge(activity: android.app.Activity): Pair<Int, Int> {
        frames(5)
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        fun brightness(x: Int) = bitmap.getPixel(x, decor.height / 2).let { maxOf(Color.red(it), Color.green(it), Color.blue(it)) }
        return brightness(1) to brightness(20)
    }

    @Test fun signedOffTheMainAreaIsFramedDark() {
        onShift()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { frames(20) }
        assertTrue(edge(activity).first > 200)
        // The shift closes: the sign-on screen comes, in a dark frame.
        onMain { meter.setAll(listOf(ShiftsCount.DEFAULT), listOf(0)) }
        button(activity, "Afmeldt")
        val (rim, inside) = edge(activity)
        assertTrue("edge $rim, inside $inside", rim < 120 && inside > 200)
    }
}
