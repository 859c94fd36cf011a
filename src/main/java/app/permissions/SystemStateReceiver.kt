/*
 * Watches system broadcasts and restarts the app when a needed service goes off. The constructor's
 * type picks the handling: 0 means Bluetooth broadcasts, and any other value means location
 * provider changes. If Bluetooth is turned off, or GPS or network location is off, it shows a
 * message through the activity's socket manager, starts BootstrapActivity as a fresh task, clears
 * AppState.audioBoosted and finishes MainActivity. Bluetooth bond, found and discovery-finished
 * events reload paired printer devices instead.
 */
package app.permissions

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import app.helpers.Utils
import eu.calvelio.taxi_tablet.BootstrapActivity
import eu.calvelio.taxi_tablet.MainActivity

class SystemStateReceiver(activity: MainActivity, type:Int): BroadcastReceiver() {
    private val activity = activity
    /**
     * 0 selects Bluetooth handling, and every other value selects location handling.
     */
    private val _t = type
    override fun onReceive(context: Context, intent: Intent) {
        when(_t) {
            0 -> {
                val printerManager = activity.printerManager
                // Bluetooth broadcasts are ignored entirely while the meter view model is not
                // enabled.
                if(activity.meterViewModel.enabled.value) {
                    val action: String? = intent.action
                    when(action) {
                        BluetoothAdapter.ACTION_STATE_CHANGED -> {
                            if(!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                                Utils.showMessage(activity.socketManager,"Bluetooth Disabled!")
                                // This local intent shadows the received intent for the rest of
                                // the block.
                                val intent = Intent(AppState.appContext, BootstrapActivity::class.java)

                                // Together with FLAG_ACTIVITY_NEW_TASK, this clears the existing
                                // task, so BootstrapActivity starts as its root.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity.startActivity(intent)
                                AppState.audioBoosted = false
                                // Finishing MainActivity after the start leaves BootstrapActivity
                                // as the only screen.
                                activity.finish()
                            }
                        }
                        // These three actions all lead to the same paired-device reload.
                        BluetoothDevice.ACTION_BOND_STATE_CHANGED, BluetoothDevice.ACTION_FOUND, BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                            // The reload is skipped while the printer manager reports Bluetooth as
                            // off.
                            if(printerManager.isBluetoothEnabled()) {
                                printerManager.loadPairedDevices()
                            }
                        }
                        // A broadcast without an action is ignored.
                        null -> {

                        }
                    }
                }

            }
            else -> {
                val action: String? = intent.action
                when(action) {
                    null -> {

                    }
                    LocationManager.PROVIDERS_CHANGED_ACTION -> {
                        val manager =
                            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

                        val gps: Boolean = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        val network: Boolean =
                            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                        // Either provider being off is enough. For example, GPS on with network
                        // off still restarts the app.
                        if(!gps || !network) {
                            Utils.showMessage(activity.socketManager,"GPS Disabled!")
                            val intent = Intent(AppState.appContext, BootstrapActivity::class.java)

                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(intent)
                            AppState.audioBoosted = false
                            activity.finish()
                        }
                    }
                }
            }
        }
    }
}
