package app

import android.app.Activity
import android.content.Intent
import android.location.Location
import app.permissions.AppState
import dispatch.DispatchServer
import eu.calvelio.taxi_tablet.BootstrapActivity
import eu.calvelio.taxi_tablet.MainActivity
import eu.calvelio.taxi_tablet.SetupActivity
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (`mvn -B test -Pstart`, not part of the test run): starts the app in its host as Android would, the
 * Application and then the launcher, and plays the system's part only: it grants the permissions a driver grants,
 * starts the services the app asks for, gives GPS fixes, and starts the stand-in dispatch server, which the central
 * setting points at. On a new tablet the set-up screen asks for the configuration code, which it enters as the
 * fitter would. It writes a PNG of each screen it reaches to target/start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
class StartRun : AppTest() {
    private val dir = "target/start"

    @Test fun start() {
        val app = RuntimeEnvironment.getApplication()
        DispatchServer(tariffs = JSONObject().put("1", JSONObject().put("name", "Dag").put("start", 3900).put("distance", 800).put("time", 0)), car = 21).use { server ->
            pointCentralAt("127.0.0.1:${server.port}")
            val system = Launcher(app)
            system.grantAll()
            val here = Location("fused").apply { latitude = 55.68; longitude = 12.57; accuracy = 5f }
            try {
                var step = 1
                var next: Intent = system.nextScreen(here) { shot("${step++}-start", it, dir) }
                while (next.component!!.className != MainActivity::class.java.name) {
                    // The set-up screen starts the launcher again.
                    if (next.component!!.className == BootstrapActivity::class.java.name) {
                        next = system.nextScreen(here) { shot("${step++}-start", it, dir) }
                        continue
                    }
                    val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                    frames(20)
                    shot("${step++}-${screen.javaClass.simpleName}", screen, dir)
                    if (screen is SetupActivity) {
                        type(screen, "4711")
                        tap(screen, "OK")
                    }
                    waitFor { shadowOf(screen).peekNextStartedActivity() != null }
                    next = shadowOf(screen).nextStartedActivity
                }
                val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
                frames(40)
                shot("${step}-MainActivity", main, dir)
                println("The app reached its main screen; its screens are in $dir")
            } finally {
                system.stop()
            }
        }
    }
}
