/*
 * Checks which screen Launcher.nextScreen opens on a fresh start, by state: permissions missing,
 * no set-up yet, a server and a position known, and background mode on. JUnit builds a new
 * instance for each test method, so each test gets its own DispatchServer and Launcher over the
 * shared Application, and stop() releases both afterwards. Settings go in through writeUntilRead,
 * which pairs the writes with a check that reads them back, so nextScreen is only asked once the
 * repositories hold the values.
 */
package app

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.model.AppSetup
import app.model.BackgroundModeEnabledSetting
import app.model.CentralSetting
import app.model.Position
import app.permissions.AppState
import app.permissions.TaxiAppState
import dispatch.DispatchServer
import eu.calvelio.taxi_tablet.BackgroundActivity
import eu.calvelio.taxi_tablet.BootstrapActivity
import eu.calvelio.taxi_tablet.MainActivity
import eu.calvelio.taxi_tablet.PermissionsActivity
import eu.calvelio.taxi_tablet.SetupActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.content.onBcryptButtonPress

@RunWith(RobolectricTestRunner::class)
class StartupTest : AppTest() {
    /**
     * Read once per test instance; both the launcher and the tests below act on this same
     * Application.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Empty tariffs and flags: these tests only need the server to answer, not to price anything.
     */
    private val server = DispatchServer(tariffs = JSONObject(), flags = JSONArray())
    private val system = Launcher(app)
    /**
     * The launcher is stopped before the server it may be connected to is closed.
     */
    @After fun stop() {
        system.stop()
        server.close()
    }

    /**
     * No grantAll() here, so the launcher sees no permissions and sends the driver to grant them.
     */
    @Test fun withoutPermissionsTheLauncherOpensThePermissionsScreen() {
        assertEquals(PermissionsActivity::class.java.name, system.nextScreen().component!!.className)
    }

    /**
     * With permissions but no configuration, the launcher opens SetupActivity; entering a code
     * there sets the Bluetooth view model's flags and starts the launcher again.
     */
    @Test fun setUpTabletStartsOnceTheCodeIsEnteredAndOpensTheSetupScreenBefore() {
        system.grantAll()
        assertEquals(SetupActivity::class.java.name, system.nextScreen().component!!.className)
        val setup = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        // The code is entered with surrounding spaces; the assertion on syncFlag below shows it is
        // stored trimmed.
        onBcryptButtonPress(" 4711 ", setup)
        // The set-up screen starts its next activity asynchronously, so the test waits until one
        // is queued before reading it.
        waitFor { shadowOf(setup).peekNextStartedActivity() != null }
        assertTrue(AppState.getBluetoothViewModel().offlineFlag.value)
        assertEquals("4711", AppState.getBluetoothViewModel().syncFlag.value)
        assertEquals(BootstrapActivity::class.java.name, shadowOf(setup).nextStartedActivity.component!!.className)
    }

    @Test fun launcherWaitsForTheServerAndThePositionAndOpensTheMainScreen() {
        system.grantAll()
        val settings = AppState.getBluetoothViewModel()
        // Points the central setting at this test's server on the loopback address and marks
        // set-up done; the second lambda is the read-back check.
        writeUntilRead({
            AppState.settingsRepository!!.set(CentralSetting.instance, "127.0.0.1:${server.port}")
            settings.repository.set(AppSetup.DEFAULT, true)
        }) { AppState.settingsRepository!![CentralSetting.instance] == "127.0.0.1:${server.port}" && settings.repository[AppSetup.DEFAULT] == true }
        // The test waits for offlineFlag, which the set-up test shows is true once a tablet is
        // configured, before it supplies a position.
        waitFor { settings.offlineFlag.value }
        // GPSService's first fix.
        AppState.locationViewModel!!.location.value = Position(55.68, 12.57)
        val main = system.nextScreen()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // By the time nextScreen returns MainActivity, the server is marked ready and the socket
        // connection has received its setup.
        assertTrue(AppState.serverReady && AppState.socketManager!!.connection!!.setupReceived)
        // Shifts and rides are kept under the tablet's serial number.
        assertEquals(Launcher.SERIAL, TaxiAppState.serialNumberStateFlow.value)
        // The main screen composes over the started app.
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
    }

    /**
     * Same configuration as the test above, plus BackgroundModeEnabledSetting, which turns the
     * launcher's answer into BackgroundActivity.
     */
    @Test fun inBackgroundModeTheLauncherOpensTheBackgroundScreen() {
        system.grantAll()
        writeUntilRead({
            AppState.settingsRepository!!.set(CentralSetting.instance, "127.0.0.1:${server.port}")
            AppState.settingsRepository!!.set(BackgroundModeEnabledSetting.instance, true)
            AppState.getBluetoothViewModel().repository.set(AppSetup.DEFAULT, true)
        }) {
            AppState.settingsRepository!![CentralSetting.instance] == "127.0.0.1:${server.port}" &&
                AppState.settingsRepository!![BackgroundModeEnabledSetting.instance] == true && AppState.getBluetoothViewModel().repository[AppSetup.DEFAULT] == true
        }
        AppState.locationViewModel!!.location.value = Position(55.68, 12.57)
        val screen = system.nextScreen()
        assertEquals(BackgroundActivity::class.java.name, screen.component!!.className)
        // The main screen, behind other apps until an offer brings it forward.
        val background = Robolectric.buildActivity(BackgroundActivity::class.java, screen).setup().get()
        // The activity moved its own task behind other apps as soon as it was set up.
        assertTrue(shadowOf(background).isTaskMovedToBack)
        // The screen's content is composed asynchronously, so the test waits for the expected text
        // to appear.
        waitFor { "Indtast kortnummer" in screenTexts(background) }
    }
}
