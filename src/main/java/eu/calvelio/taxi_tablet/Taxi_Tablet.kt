/*
 * Builds the app's shared state when the process starts. onCreate opens three Room databases and
 * stores a database, audio manager, payment login and printer in AppState. It then fills each
 * still-null repository and view model in dependency order and finally launches coroutines for
 * off-duty checks and visibility timers. Repositories come first, created by blocking steps,
 * because the view models built afterwards read them and throw IllegalStateException if any is
 * null. Each creation is guarded by a null check, so entries already present in AppState are kept.
 * checkOffduty reads two of those view models, so it can only work once onCreate has filled them.
 */
package eu.calvelio.taxi_tablet

import android.app.Application
import android.content.Context
import android.media.AudioManager
import androidx.room.InvalidationTracker
import androidx.room.Room
import app.AppMigration
import app.permissions.AppState
import app.printer.ReceiptPrinter
import com.fenvevo.merchant.reader.api.SumUpLogin
import com.fenvevo.merchant.reader.api.SumUpState
import currency.CurrenciesRepository
import app.tablet.VisibilityTimers
import eu.calvelio.taxi_tablet.room.Database
import eu.calvelio.taxi_tablet.room.PrevDatabase
import eu.calvelio.taxi_tablet.room.ZonesDatabase
import androidx.lifecycle.MultiStepCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.model.DriverStatus
import app.network.SecureChannel
import app.network.SocketManager
import overlay.FloatingScreenUpdate
import app.settings.SettingsStore
import app.prefs.dataStore
import app.device.DeviceAlerts
import app.featureflags.AssignmentTimer
import app.featureflags.BatteryStateViewModel
import app.featureflags.CurrencyViewModel
import app.featureflags.DashboardViewModel
import app.featureflags.DriverViewModel
import app.featureflags.FeatureFlagsViewModel
import app.featureflags.FilterViewModel
import app.featureflags.FlagViewModel
import app.featureflags.FormViewModel
import app.featureflags.HomeViewModel
import app.featureflags.MessagesViewModel
import app.featureflags.PaymentViewModel
import app.featureflags.PlaybackViewModel
import app.featureflags.StatsViewModel
import app.featureflags.DialogViewModel
import app.featureflags.TaximeterViewModel
import app.featureflags.OwnersViewModel
import app.featureflags.MapViewModel
import app.featureflags.ScreenViewModel
import app.featureflags.ShiftViewModel
import app.featureflags.TaskCoroutine
import app.featureflags.TaxiViewModel
import app.featureflags.TourViewModel


class Taxi_Tablet : Application()
{
    /// $ Coroutine Scopes $ /////////////////////////////////////////////////////////////////////////////////
    private val updatesScope   = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * visibilityScope and offdutyScope run on the Main dispatcher, so their coroutines must not
     * block. SupervisorJob keeps one failed child from cancelling the others in the same scope.
     */
    private val visibilityScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val offdutyScope   = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // $ App State $ /////////////////////////////////////////////////////////////////////////////////
    fun checkOffduty() {
        // Throws if either view model is missing, so a call before onCreate has finished crashes.
        val driverViewModel = AppState.settingsViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val viewModel = AppState.bluetoothViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        // Acts only when bring-to-front is enabled and the status is OFFDUTY. For example, OFFDUTY
        // with the app already in the foreground does nothing, and any other status does nothing
        // either.
        if (AppState.bringToFrontEnabled && driverViewModel.statusStateFlow().value == DriverStatus.OFFDUTY) { // OFFDUTY
            println("Bring to Front - checkOffduty")
            if (!viewModel.isInForeground.value) {
                DeviceAlerts.bringToFront()
            }
        }
    }

    // $ Task Starter $ /////////////////////////////////////////////////////////////////////////////////

    private fun startTasks() {
        // The coroutine receives the Application itself; this class never cancels offdutyScope, so
        // the coroutine can run for the life of the process.
        offdutyScope.launch(block = TaskCoroutine(this))
    }
    private fun startVisibilityCheck() {
        // All three view models must be set before this runs, which onCreate ensures by calling it
        // last.
        val overlayViewModel = AppState.stateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val socketViewModel = AppState.locationViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val appViewModel = AppState.bluetoothViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        // run receives the launched coroutine's own scope, so any child work it starts is tied to
        // that coroutine inside visibilityScope.
        visibilityScope.launch { VisibilityTimers(2, socketViewModel, overlayViewModel, this@Taxi_Tablet, appViewModel).run(this) }
    }

    // $ Visibility Timer Jobs $ /////////////////////////////////////////////////////////////////////////////////
    var visibleOnMissingSoonTimerJob: Job? = null
    var visibleOnAvailableTimerJob: Job? = null
    var visibleOnBusyTimerJob: Job? = null
    var visibleOnNotAvailableTimerJob: Job? = null

    // $ Create App $ /////////////////////////////////////////////////////////////////////////////////

    override fun onCreate() {
        // SumUpState.init gets the Application before any AppState entry is set.
        super.onCreate()
        SumUpState.init(this)
        // Must be set before the later steps that read AppState.appContext: the payment
        // repository, both OwnersViewModel and FeatureFlagsViewModel setups, FloatingScreenUpdate
        // and, in other classes, StartReceiver.
        AppState.appContext = this
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        AppState.audioManager = audioManager
        val migration27 = AppMigration()
        // This database becomes AppState.database, and its DAOs feed the taximeter, driver and
        // tour view models built below.
        val rideStore = Room.databaseBuilder(this, Database::class.java, "database_alphaJ").build()
        AppState.database = rideStore
        rideStore.invalidationTracker.addObserver(object : InvalidationTracker.Observer("ride_events", "ride_payments") {
            override fun onInvalidated(tables: Set<String>) {
            }
        })

        //////////////////////////////////////////////////////////////////////////////////////
        // $ DB Builder $ /////////////////////////////////////////////////////////////////////////////////
        val database = Room.databaseBuilder(this,
            PrevDatabase::class.java, "database6")
            .addMigrations(migration27)
            .build()
        // fallbackToDestructiveMigration(true) deletes and rebuilds the zones database when no
        // migration path matches, so its stored rows are lost on a schema change.
        val roomDatabase = Room.databaseBuilder(this, ZonesDatabase::class.java, "zones_database")
            .fallbackToDestructiveMigration(true) // allow rebuild on schema change
            .build()
        val zonesDatabase = roomDatabase
        // The zones database feeds the four DAO-backed view models near the end of onCreate.
        AppState.zonesDatabase = zonesDatabase

        val sumUpLogin = SumUpLogin.builder("YOUR_SUMUP_AFFILIATE_KEY").build()
        AppState.sumUpLogin = sumUpLogin
        AppState.authRepository = ReceiptPrinter(this)

        // Each runBlocking holds the main thread until its step finishes. The steps run in this
        // fixed order because the view models below throw if the repositories they read are still
        // null.
        if (AppState.taximeterRepository == null) {runBlocking(block = MultiStepCoroutine(2, 1, null))}
        if (AppState.settingsRepository == null) {runBlocking(block = MultiStepCoroutine(2, 2, null))}
        if (AppState.driverRepository == null) {runBlocking(block = MultiStepCoroutine(2, 3, null))}
        if (AppState.shiftsRepository == null) {runBlocking(block = MultiStepCoroutine(2, 4, null))}
        if (AppState.ridesRepository == null) {runBlocking(block = MultiStepCoroutine(2, 5, null))}
        if (AppState.toursRepository == null) {runBlocking(block = MultiStepCoroutine(2, 6, null))}
        // The payment repository is created directly rather than by a blocking step;
        // ShiftViewModel below requires it.
        if (AppState.paymentRepository == null) {
            val appContext: Context = AppState.appContext
            val currenciesRepository = CurrenciesRepository()
            appContext.dataStore.data.map { it }
            AppState.paymentRepository = currenciesRepository
        }
        if (AppState.routesViewModel == null) {
            // For example, if ridesRepository were still null after its step above, this throws
            // "Repository: RidesData not initialized!" and startup fails.
            val ridesRepository = AppState.ridesRepository?: throw IllegalStateException("Repository: RidesData not initialized!")
            val rideDao = AppState.database.serialNumberDao()
            val taximeterRepository = AppState.taximeterRepository ?: throw IllegalStateException("Repository: TaximeterData not initialized!")
            AppState.routesViewModel = TaximeterViewModel(ridesRepository, rideDao,taximeterRepository)
        }
        // Needs three repositories plus a DAO from AppState.database; any missing repository stops
        // startup with its own message.
        if (AppState.settingsViewModel == null) {
            val shiftsRepository = AppState.shiftsRepository ?: throw IllegalStateException("Repository: ShiftsData not initialized!")
            val shiftDao = AppState.database.rideDao()
            val taximeterRepository = AppState.taximeterRepository ?: throw IllegalStateException("Repository: TaximeterData not initialized!")
            val driverRepository = AppState.driverRepository ?: throw IllegalStateException("Repository: DriverData not initialized!")
            AppState.settingsViewModel = DriverViewModel(shiftsRepository, shiftDao,taximeterRepository,driverRepository)
        }
        if (AppState.tourRepository == null) {
            // Same pattern as above: three repositories must already be filled, and the DAO comes
            // from AppState.database.
            val toursRepository = AppState.toursRepository ?: throw IllegalStateException("Repository: ToursData not initialized!")
            val tourDao = AppState.database.tourDao()
            val ridesRepository = AppState.ridesRepository ?: throw IllegalStateException("Repository: RidesData not initialized!")
            val taximeterRepository = AppState.taximeterRepository ?: throw IllegalStateException("Repository: TaximeterData not initialized!")
            AppState.tourRepository = TaxiViewModel(toursRepository, tourDao,ridesRepository,taximeterRepository)
        }
        if (AppState.locationViewModel == null) {AppState.locationViewModel = MapViewModel()}
        if (AppState.driverViewModelState == null) {
            val taximeterRepository = AppState.taximeterRepository?: throw IllegalStateException("TaximeterData not initialized!")
            AppState.driverViewModelState = DashboardViewModel(taximeterRepository)
        }
        if (AppState.clockViewModelState == null) {
            val appContext = AppState.appContext
            AppState.clockViewModelState = OwnersViewModel(SettingsStore(appContext))
        }
        // The extra blocking step below runs only when this view model was just created, not when
        // one already existed.
        if (AppState.bluetoothViewModel == null) {
            val settingsDataRepo = AppState.settingsRepository ?: throw IllegalStateException("SettingsDataRepository not initialized!")
            val settingsDataSource = AppState.driverRepository ?: throw IllegalStateException("SettingsDataRepository not initialized!")
            val appContext = AppState.appContext
            AppState.bluetoothViewModel = FeatureFlagsViewModel(settingsDataRepo, settingsDataSource, SecureChannel(appContext))

            runBlocking(block = MultiStepCoroutine(2, 7, null))
        }
        // Depends on paymentRepository, which was filled earlier in this method.
        if (AppState.rideViewModel == null) {
            val currenciesRepository = AppState.paymentRepository ?: throw IllegalStateException("CurrenciesRepository not initialized!")
            AppState.rideViewModel = ShiftViewModel(currenciesRepository)
        }
        if (AppState.sessionViewModel == null) {AppState.sessionViewModel = PaymentViewModel()}
        if (AppState.syncViewModel == null) {AppState.syncViewModel = FlagViewModel()}
        if (AppState.overlayViewModel == null) { AppState.overlayViewModel = DialogViewModel() }
        if (AppState.appViewModel == null) {AppState.appViewModel = PlaybackViewModel()}
        if (AppState.tripStateViewModel == null) {AppState.tripStateViewModel = TourViewModel()}
        if (AppState.shiftViewModel == null) {AppState.shiftViewModel = BatteryStateViewModel()}
        if (AppState.clockViewModel == null) {AppState.clockViewModel = HomeViewModel()}
        if (AppState.vehicleViewModel == null) {AppState.vehicleViewModel = FilterViewModel()}
        if (AppState.fareViewModel == null) {AppState.fareViewModel = StatsViewModel()}
        if (AppState.uiViewModel == null) { AppState.uiViewModel = ScreenViewModel() }
        if (AppState.statsViewModel == null) {
            // This and the next three view models each take one DAO from the zones database opened
            // earlier.
            AppState.statsViewModel = TaxiViewModel(
                AppState.zonesDatabase.messageDao()
            )
        }
        if (AppState.routeViewModel == null) {
            AppState.routeViewModel = CurrencyViewModel(
                AppState.zonesDatabase.zoneDao()
            )
        }
        if (AppState.tripViewModel == null) {
            AppState.tripViewModel = OwnersViewModel(
                AppState.zonesDatabase.ownerDao()
            )
        }
        if (AppState.driverViewModel == null) {
            AppState.driverViewModel = MessagesViewModel(
                AppState.zonesDatabase.currencyDao()
            )
        }
        if (AppState.stateViewModel == null) {AppState.stateViewModel = AssignmentTimer()}
        if (AppState.dispatchViewModel == null) {AppState.dispatchViewModel = FormViewModel()}
        // SocketService.onCreate reads this manager from AppState and throws if it is missing, so
        // it must exist before that service starts.
        if (AppState.socketManager == null) {AppState.socketManager = SocketManager()}
        // Unlike the guarded entries above, this is replaced on every onCreate.
        AppState.notificationManager = FloatingScreenUpdate(AppState.appContext)

        // Started last because both methods read view models that the steps above fill.
        startTasks()
        startVisibilityCheck()
    }
}
