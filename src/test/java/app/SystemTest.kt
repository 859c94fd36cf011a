/*
 * Plays system events at the app and checks which activity each one starts. The events are a boot
 * broadcast delivered straight to StartReceiver, the main looper advanced past a minute, the
 * Bluetooth adapter switched off through Robolectric's shadow with a state-change broadcast, and a
 * DispatchServer that reports limited access and an update address. Each started activity is read
 * from the shadow of the Application or of the activity that started it.
 */
package app

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.model.AppSetup
import app.model.BluetoothRequiredSetting
import app.model.CentralSetting
import app.model.Position
import app.permissions.AppState
import dispatch.DispatchServer
import eu.calvelio.taxi_tablet.BootstrapActivity
import eu.calvelio.taxi_tablet.MainActivity
import eu.calvelio.taxi_tablet.StartReceiver
import eu.calvelio.taxi_tablet.UpdateActivity
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** What the system hands the app: a reboot, time passing in the background, Bluetooth switched off, an update. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
class SystemTest : AppTest() {
    /**
     * A getter, so every use reads the Application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun afterARebootTheStartReceiverOpensTheLauncher() {
        // The receiver is called directly with the boot action rather than through the system's
        // broadcast delivery.
        StartReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(BootstrapActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test fun offDutyInTheBackgroundTheTimerBringsTheAppToTheFront() {
        // No shift is open, and no screen of the app is in front: the minute's check starts the launcher.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // The safe calls make an empty start queue fail this assertion with null instead of
        // throwing.
        assertEquals(BootstrapActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test fun bluetoothSwitchedOffSendsTheMainScreenBackToTheLauncher() {
        // The setting is written on the main thread before MainActivity is built, so the screen
        // starts with Bluetooth required.
        onMain { AppState.settingsRepository!!.set(BluetoothRequiredSetting.instance, true) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        frames(5)
        // Both the adapter's state and its enabled flag are set to off before the broadcast
        // announces the change.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        frames(5)
        assertEquals(BootstrapActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        // The main screen finishes itself after handing over to the launcher.
        assertTrue(main.get().isFinishing)
    }

    @Test fun aPendingUpdateOpensTheUpdateScreenWhichOffersTheInstall() {
        // limited access, an update address and a 600 ms delay on the access answer make the
        // launcher pick the update screen.
        DispatchServer(JSONObject(), JSONArray(), access = "limited", update = "https://localhost/taxi-tablet.apk", accessDelayMs = 600).use { server ->
            writeUntilRead({
                AppState.settingsRepository!!.set(CentralSetting.instance, "127.0.0.1:${server.port}")
                AppState.getBluetoothViewModel().repository.set(AppSetup.DEFAULT, true)
            }) { AppState.settingsRepository!![CentralSetting.instance] == "127.0.0.1:${server.port}" && AppState.getBluetoothViewModel().repository[AppSetup.DEFAULT] == true }
            AppState.locationViewModel!!.location.value = Position(55.68, 12.57)
            val system = Launcher(app)
            system.grantAll()
            // The finally stops the launcher even if nextScreen throws, before the assertions run.
            val next = try { system.nextScreen() } finally { system.stop() }
            assertEquals(UpdateActivity::class.java.name, next.component!!.className)
            val update = Robolectric.buildActivity(UpdateActivity::class.java, next).setup().get()
            frames(5)
            // The prompt's white text stands on a dark screen.
            val screen = drawn(update)
            // Samples the pixel 20 px in from the left and bottom edges; a luminance under 0.3
            // counts as dark.
            assertTrue(android.graphics.Color.luminance(screen.getPixel(20, screen.height - 20)) < 0.3f)
            tap(update, "Tillad installation")
            // The install button sends the driver to the system setting that allows installs from
            // this app.
            assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(update).nextStartedActivity.action)
        }
    }
}
