package app.receivers

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ble.transport.GattTransport
import app.ble.transport.TimeoutTask

/**
 * Device broadcasts for [target], by [kind]. Kind 1: bond-state changes of the card reader that
 * GattTransport is bonding with; once bonded, setup resumes (TimeoutTask type 1 enables
 * notifications), and a bond that fails ends the transport.
 */
class DeviceEventReceiver(private val target: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            1 -> onBondStateChanged(target as GattTransport, intent)
        }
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
