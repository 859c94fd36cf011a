package app

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import app.model.AppSetup
import app.model.CentralSetting
import app.model.Position
import app.permissions.AppState
import dispatch.DispatchServer
import eu.calvelio.taxi_tablet.BootstrapActivity
import eu.calvelio.taxi_tablet.MainActivity
import eu.calvelio.taxi_tablet.PermissionsActivity
import eu.calvelio.taxi_tablet.SetupActivity
import eu.calvelio.taxi_tablet.SocketService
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSettings
import ui.content.onBcryptButtonPress

@RunWith(RobolectricTestRunner::class)
class StartupTest : AppTest() {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = DispatchServer(tariffs = JSONObject(), flags = JSONArray())
    private var service: ServiceController<SocketService>? = null

    /** What the driver grants on the permissions screen, and GPS switched on. */
    private fun grantAll() {
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.SEND_SMS,
            Manifest.permission.ACTIVITY_RECOGNITION,
        )
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** Starts the launcher and waits for the screen it opens next. */
    private fun nextScreen(): android.content.Intent {
        val bootstrap = Robolectric.buildActivity(BootstrapActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        waitFor {
            // The system would start the services the sequence asks for; here the test does.
            val started = shadowOf(app).nextStartedService
            if (started?.component?.className == SocketService::class.java.name && service == null) {
                service = Robolectric.buildService(SocketService::class.java, started).create().startCommand(0, 1)
            }
            next = shadowOf(bootstrap).nextStartedActivity ?: next
            next != null
        }
        return next!!
    }

    @After fun stop() {
        service?.destroy()
        AppState.socketManager?.connection?.disconnect()
        server.close()
        AppState.serverReady = false
        AppState.audioBoosted = false
    }

    @Test fun withoutPermissionsTheLauncherOpensThePermissionsScreen() {
        assertEquals(PermissionsActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test fun setUpTabletStartsOnceTheCodeIsEnteredAndOpensTheSetupScreenBefore() {
        grantAll()
        assertEquals(SetupActivity::class.java.name, nextScreen().component!!.className)
        val setup = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        onBcryptButtonPress(" 4711 ", setup)
        waitFor { shadowOf(setup).peekNextStartedActivity() != null }
        assertTrue(AppState.getBluetoothViewModel().offlineFlag.value)
        assertEquals("4711", AppState.getBluetoothViewModel().syncFlag.value)
        assertEquals(BootstrapActivity::class.java.name, shadowOf(setup).nextStartedActivity.component!!.className)
    }

    @Test fun launcherWaitsForTheServerAndThePositionAndOpensTheMainScreen() {
        grantAll()
        val settings = AppState.getBluetoothViewModel()
        onMain {
            AppState.settingsRepository!!.set(CentralSetting.instance, "127.0.0.1:${server.port}")
            settings.repository.set(AppSetup.DEFAULT, true)
        }
        waitFor { settings.offlineFlag.value }
        // GPSService's first fix.
        AppState.locationViewModel!!.location.value = Position(55.68, 12.57)
        val main = nextScreen()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(AppState.serverReady && AppState.socketManager!!.connection!!.setupReceived)
        // The main screen composes over the started app.
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
    }
}
