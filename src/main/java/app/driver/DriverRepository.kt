/*
 * Keeps per-driver settings in the inherited preference store and switches them when the driver
 * changes. driverFlow holds the current driver. driverFlowFor re-subscribes to one setting's
 * stored value each time the driver changes. setDriver updates driverFlow, clears the inherited
 * cache, cancels running children of storeScope's job and loads every setting for the new driver.
 */
package app.driver

import android.content.Context
import app.model.DriverKeyProvider
import app.prefs.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

public class DriverRepository(
  context: Context,
) : PreferenceRepository(context.dataStore) {
  public val driverFlow: MutableStateFlow<String> = MutableStateFlow("driverUnknown")

  public val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

  /** Stored value of [setting] for the current driver; follows driver changes. */
  @OptIn(ExperimentalCoroutinesApi::class)
  public fun driverFlowFor(setting: DriverKeyProvider): StateFlow<Any?> {
    val flow = driverFlow.filterNotNull().flatMapLatest { driver ->
      observe(DriverSetting(setting, driver))
    }
    // Eagerly starts collecting in scope at once, so readers see the initial value until the first
    // stored value arrives.
    return flow.stateIn(scope, SharingStarted.Eagerly, "")
  }

  /** Switches to [newDriver]: drops cached values, cancels running loads and reloads every setting. */
  public fun setDriver(newDriver: String) {
    // An unchanged driver is skipped, so repeated calls neither clear the cache nor restart loads.
    if (driverFlow.value != newDriver) {
      driverFlow.value = newDriver
      cache.clear()
      val job = storeScope.coroutineContext[Job]
      if (job != null) {
        // Only the children are cancelled; the parent job itself stays active.
        job.children.forEach { it.cancel() }
      }
      for (setting in DriverKeyProvider.all) {
        load(DriverSetting(setting, newDriver))
      }
    }
  }
}
