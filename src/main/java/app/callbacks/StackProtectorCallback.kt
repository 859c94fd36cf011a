package app.callbacks

import app.ble.transport.GattTransport
import com.fenvevo.reader.core.garnetec.transport.BtSmartStackProtector

/**
 * What the BLE stack runs when a GATT step fails. Kind 21: [target] is the GattTransport, which
 * closes and reports the failure. Kind 20: [target] is the BtSmartStackProtector, whose own
 * callback runs (the worker's failures end the same way).
 */
class StackProtectorCallback(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            20 -> (target as BtSmartStackProtector).b.run()
            else -> (target as GattTransport).reportCommunicationFailure()
        }
    }
}
