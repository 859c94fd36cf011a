@file:JvmName("Core")
package core

import app.featureflags.DashboardViewModel
import app.featureflags.FeatureFlagsViewModel
import app.featureflags.TaxiViewModel
import app.featureflags.TaximeterViewModel
import app.featureflags.TourViewModel
import app.permissions.AppState
import com.fenvevo.merchant.reader.api.SumUpLogin
import eu.calvelio.taxi_tablet.room.Database

// The payment box's (PaymentMethods) view models and database, read from AppState; each throws while AppState lacks it.

/** The trip's flags and payment actions (AppState.tripStateViewModel). */
val rideViewModel: TourViewModel get() = AppState.getTripStateViewModel()
/** The taximeter state (AppState.driverViewModelState). */
val dashboardViewModel: DashboardViewModel get() = AppState.getDriverViewModel()
/** The current ride and its payments (AppState.routesViewModel). */
val taximeterViewModel: TaximeterViewModel get() = AppState.getRoutesViewModel()
/** The current tour (AppState.tourRepository). */
val taxiViewModel: TaxiViewModel get() = AppState.tourRepository ?: throw IllegalStateException("ViewModel not initialized!")
/** The payment settings' flags (AppState.bluetoothViewModel). */
val featureFlagsViewModel: FeatureFlagsViewModel get() = AppState.getBluetoothViewModel()
val database: Database get() = AppState.database
val sumupLogin: SumUpLogin get() = AppState.sumUpLogin ?: throw IllegalStateException("SumUpLogin not initialized!")
