package devicehelpers

import app.permissions.AppState
import app.util2.ByteUtils
import kotlinx.coroutines.launch
import androidx.compose.runtime.collectAsState
import org.json.JSONObject

/** Readable names of Bluetooth GATT status, connection-state and bond-state codes, for logs. */
object AppUtils {
    /** A GATT operation status (BluetoothGatt.GATT_*, plus the stack's common HCI codes). */
    @JvmStatic
    fun statusName(status: Int): String = when (status) {
        0 -> "GATT_SUCCESS"
        2 -> "GATT_READ_NOT_PERMITTED"
        3 -> "GATT_WRITE_NOT_PERMITTED"
        5 -> "GATT_INSUFFICIENT_AUTHENTICATION"
        6 -> "GATT_REQUEST_NOT_SUPPORTED"
        7 -> "GATT_INVALID_OFFSET"
        8 -> "GATT_CONN_TIMEOUT"
        13 -> "GATT_INVALID_ATTRIBUTE_LENGTH"
        15 -> "GATT_INSUFFICIENT_ENCRYPTION"
        19 -> "GATT_CONN_TERMINATE_PEER_USER"
        22 -> "GATT_CONN_TERMINATE_LOCAL_HOST"
        34 -> "GATT_CONN_LMP_TIMEOUT"
        62 -> "GATT_CONN_FAIL_ESTABLISH"
        133 -> "GATT_ERROR"
        143 -> "GATT_CONNECTION_CONGESTED"
        257 -> "GATT_FAILURE"
        else -> "UNKNOWN ($status)"
    }

    /** Logs a BluetoothProfile connection state (0 disconnected ... 3 disconnecting). */
    @JvmStatic
    fun logConnectionState(state: Int) {
        val name = when (state) {
            0 -> "DISCONNECTED"
            1 -> "CONNECTING"
            2 -> "CONNECTED"
            3 -> "DISCONNECTING"
            else -> "UNKNOWN ($state)"
        }
        ByteUtils.logDebug("Connection state: $name")
    }

    /** Logs a BluetoothDevice bond state (10 none, 11 bonding, 12 bonded). */
    @JvmStatic
    fun checkConnectionState(bondState: Int) {
        val name = when (bondState) {
            10 -> "BOND_NONE"
            11 -> "BOND_BONDING"
            12 -> "BOND_BONDED"
            else -> "UNKNOWN ($bondState)"
        }
        ByteUtils.logDebug("Bond state: $name")
    }

    /** Adds the car's number (the vehicle setting) to a status message for the dispatch server. */
    @JvmStatic
    fun putVehicleState(message: JSONObject) {
        message.put("car", AppState.getBluetoothViewModel().vehicleFlag.value.toInt())
    }

    // meter:
    /**
     * Asks the dispatch server for the street address at [location] and stores it as address
     * [sequence] of ride [ride] ([serial]; null: after the last one) at [time], in [scope] off the main thread
     * (app.shift.AddressLookupJob kind 1; the drop-off's store, RideRepository.startRide, queries the database blocking).
     */
    @JvmStatic
    fun launchConnection(scope: app.permissions.TaxiAppState, ride: Int, serial: String, sequence: Int?, time: Long, location: app.model.Location2) {
        scope.launch(kotlinx.coroutines.Dispatchers.IO) { app.shift.AddressLookupJob(1, location, ride, serial, time, scope, sequence).run() }
    }

    // content:
    /**
     * The main screen's centre by the car's state: the ride on the meter (ShowRide, which shows its
     * tour for a booking), else the tour assigned or arrived at (ShowTour); nothing while the car is free.
     */
    @androidx.compose.runtime.Composable
    fun renderStateDependentContent(state: app.featureflags.AssignmentTimer) {
        val taximeter = state.taximeter.collectAsState().value
        val tour = state.tour.collectAsState().value
        when {
            taximeter.usesCurrentRide -> ui.content.ShowRide()
            tour == app.model.TourStates.ASSIGNED || tour == app.model.TourStates.ARRIVED -> ui.content.ShowTour()
        }
    }
}
