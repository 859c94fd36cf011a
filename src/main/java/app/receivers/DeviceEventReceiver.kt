package app.receivers

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import app.featureflags.BatteryStateViewModel
import app.model.CarState
import app.ble.transport.GattTransport
import app.ble.transport.TimeoutTask

/**
 * Device broadcasts for [target], by [kind]. Kind 1: bond-state changes of the card reader that
 * GattTransport is bonding with; once bonded, setup resumes (TimeoutTask type 1 enables
 * notifications), and a bond that fails ends the transport. Kind 2: the battery's level, charging
 * and icon for BatteryStateViewModel (the top bar, the status heartbeat).
 */
class DeviceEventReceiver(private val target: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            1 -> onBondStateChanged(target as GattTransport, intent)
            2 -> onBatteryChanged(target as BatteryStateViewModel, intent)
        }
    }

    /** The level in percent; charging while charging or full; the icon by thirds of the level. */
    private fun onBatteryChanged(battery: BatteryStateViewModel, intent: Intent) {
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (if (scale > 0) scale else 100)
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
        battery.level.value = level
        battery.charging.value = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        battery.batteryState.value = CarState.entries[minOf(level * 3 / 100, 2)]
    }

    private fun onBondStateChanged(transport: GattTransport, intent: Intent) {
        if (intent.action != BluetoothDevice.ACTION_BOND_STATE_CHANGED) return
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        val gatt = transport.stackProtector.g
        if (device == null || gatt == null || device.address != gatt.device.address) return
        val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
        val previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE)
        if (state == BluetoothDevice.BOND_BONDED) {
            transport.context.unregisterReceiver(this)
            transport.gattReceiver = null
            transport.timeoutHandler.post(TimeoutTask(transport, 1))
        } else if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDING) {
            transport.reportCommunicationFailure()
        }
    }
}
