package app.flow

import app.currency.CurrenciesResponse
import app.model.DriverStatus
import androidx.datastore.preferences.core.Preferences
import app.prefs.PreferenceKeys
import app.ride.Rides
import app.ride.RideAddresses
import app.ride.RideDenormalized
import app.shift.Shifts
import app.tour2.TourAddress
import app.tour2.TourDenormalized
import app.tour2.Tours
import app.util3.AppUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts an untyped upstream to downstream, with kind choosing the conversion; any kind above 17
 * decodes an Int driver state. Casts to T are unchecked, so a mismatched T fails only where the
 * value is used.
 */
class SwitchingCollector<T>(val downstream: FlowCollector<T>, val kind: Int) :
  FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when(kind) {
      0 -> {
        // Kind 0 drops nulls rather than forwarding them.
        if (value != null) {
          downstream.emit(value as T)
        }
      }
      // An unset car number is emitted as 0.
      1 ->
        downstream.emit(((value as Preferences).get(PreferenceKeys.carNumber) as Int? ?: 0) as T)
      2 -> {
        downstream.emit(((value as Preferences).get(PreferenceKeys.carNumber) as Int? ?: 0) as T)
      }
      3 -> {
        // The entries are already the target type, so the list is passed on as it is.
        val list = (value as CurrenciesResponse).currenciesList.toList()
        downstream.emit(list as T)
      }
      4 -> {
        downstream.emit(((value as Rides?) ?: Rides()) as T)
      }
      5 -> {
        // A null value throws on this cast, unlike kind 11, which defaults to 0.
        downstream.emit((value as Int) as T)
      }
      6 -> {
        downstream.emit(((value as RideDenormalized?) ?: RideDenormalized(Rides())) as T)
      }
      7 -> {
        downstream.emit(((value as RideAddresses?) ?: RideAddresses()) as T)
      }
      8 -> {
        downstream.emit((value as Long) as T)
      }
      9 -> {
        downstream.emit((value as Long) as T)
      }
      10 ->
        downstream.emit(((value as Rides?) ?: Rides()) as T)
      11 -> {
        downstream.emit(((value as Int?) ?: 0) as T)
      }
      12 -> {
        downstream.emit(((value as Shifts?) ?: Shifts()) as T)
      }
      13 -> {
        // Absent device info counts as off duty.
        downstream.emit(((value as DriverStatus?) ?: DriverStatus.OFFDUTY) as T)
      }
      14 ->
        downstream.emit(((value as TourDenormalized?) ?: TourDenormalized(Tours())) as T)
      15 -> {
        // Null passes through, unlike kind 14, which substitutes an empty tour.
        downstream.emit((value as TourDenormalized?) as T)
      }
      16 ->
        downstream.emit((value as TourDenormalized?) as T)
      17 ->
        downstream.emit(((value as TourAddress?) ?: TourAddress()) as T)
      else ->
        downstream.emit(AppUtils.decodeDriverState(value as Int) as T)
    }
  }
}
