package eu.calvelio.taxi_tablet

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.permissions.AppState
import app.permissions.SystemStateReceiver
import app.gesture.ComposableLambdas
import app.featureflags.TaskCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The app's main screen. While it is in front, the app counts as in the foreground. While it runs, Bluetooth (and the
 * printer's pairing) and the location providers are watched (SystemStateReceiver 0 and 1): losing either sends the
 * driver back to the start screen.
 */
open class MainActivity : ComponentActivity() {
    /** What SystemStateReceiver reads: the printer, the settings whose Bluetooth flag arms the Bluetooth watch, the dispatch link. */
    val printerManager get() = AppState.printerManager
    val meterViewModel get() = AppState.getBluetoothViewModel()
    val socketManager get() = AppState.getSocketManager()

    private val receivers = listOf(
        SystemStateReceiver(this, 0) to IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).apply {
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        },
        SystemStateReceiver(this, 1) to IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposableLambdas(15).content)
        for ((receiver, filter) in receivers) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
    }

    /**
     * The card button's checkout (request 1001) answers here: a payment that went through is recorded (TaskCoroutine 4);
     * one that failed shows the SDK's reason as the other payment errors show.
     */
    @Deprecated("The SDK answers through startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            AppState.getOverlayViewModel().run { viewModelScope.launch(block = TaskCoroutine(4, data, this)) }
        } else if (requestCode == 1001) {
            data?.getStringExtra("smp-message")?.let(AppState.getOverlayViewModel()::showError)
        }
    }

    override fun onResume() {
        super.onResume()
        AppState.bluetoothViewModel?.isInForeground?.value = true
    }

    override fun onPause() {
        AppState.bluetoothViewModel?.isInForeground?.value = false
        super.onPause()
    }

    override fun onDestroy() {
        for ((receiver, _) in receivers) unregisterReceiver(receiver)
        super.onDestroy()
    }
}
