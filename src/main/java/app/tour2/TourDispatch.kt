package app.tour2

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import app.featureflags.FeatureFlagsViewModel
import app.featureflags.RefreshCoroutine
import app.network2.ServiceHolder
import app.network2.Zone
import app.model.PrinterType
import app.overlay.DeviceEntry
import kotlinx.coroutines.launch

/**
 * impl picks the branch, and the type of statement changes with it: a connection for 0 to 3, and a
 * permission result Boolean for 5 and above. Any impl outside 0 to 5 lands in the last branch.
 */
class TourDispatch(val impl: Int, val instance: Any?, val tour: Any?) : (Any?) -> Any? {
  override fun invoke(statement: Any?): Any? {
    return when (impl) {
      0 -> (instance as TourRepository).noteLoader.insert(statement as SQLiteConnection, tour as TourNotes)
      1 -> (instance as TourRepository).addressLoader.insert(statement as SQLiteConnection, tour as TourAddress)
      2 -> (instance as TourRepository).tourLoader.insert(statement as SQLiteConnection, tour as Tours)
      3 -> (instance as ServiceHolder).cache.insert(statement as SQLiteConnection, tour as Zone)
      5 -> {
        val viewModel = instance as FeatureFlagsViewModel
        val entry = tour as DeviceEntry
        // Only start the work once the permission request was granted
        if (statement as Boolean) {
          viewModel.viewModelScope.launch { viewModel.repository.set(PrinterType.DEFAULT, entry.name) }
        }
        Unit
      }
      else -> {
        val viewModel = instance as FeatureFlagsViewModel
        val device = tour as BluetoothDevice
        if (statement as Boolean) {
          // Only the address string is handed to the coroutine, not the device object.
          val address = device.address
          viewModel.viewModelScope.launch(block = RefreshCoroutine(viewModel, address, null, 1))
        }
        Unit
      }
    }
  }
}
