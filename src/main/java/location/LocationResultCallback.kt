/*
 * Feeds the first location of each Play services result into a producer channel.
 */
package location

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

class LocationResultCallback(private val scope: ProducerScope<Location>) : LocationCallback() {
  override fun onLocationResult(result: LocationResult): Unit {
    // An empty locations list sends nothing.
    result.locations.firstOrNull()?.let {
      // send can suspend, so it runs in a launched coroutine, not in the callback.
      scope.launch {
        scope.send(it)
      }
    }
  }
}
