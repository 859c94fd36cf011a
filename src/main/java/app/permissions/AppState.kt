package app.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import app.driver.DriverRepository
import app.driver.RideDataSource
import app.driver.RideFlowHolder
import app.driver.RideTourFlows
import app.featureflags.AssignmentTimer
import app.featureflags.BatteryStateViewModel
import app.featureflags.CurrencyViewModel
import app.featureflags.DashboardViewModel
import app.featureflags.DialogViewModel
import app.featureflags.DriverViewModel
import app.featureflags.FeatureFlagsViewModel
import app.featureflags.FilterViewModel
import app.featureflags.FlagViewModel
import app.featureflags.FormViewModel
import app.featureflags.HomeViewModel
import app.featureflags.MapViewModel
import app.featureflags.MessagesViewModel
import app.featureflags.OwnersViewModel
import app.featureflags.PaymentViewModel
import app.featureflags.PlaybackViewModel
import app.featureflags.ScreenViewModel
import app.featureflags.ShiftViewModel
import app.featureflags.StatsViewModel
import app.featureflags.TaxiViewModel
import app.featureflags.TaximeterViewModel
import app.featureflags.TourViewModel
import app.network.SocketManager
import app.notifications.NotificationManager
import app.printer.ReceiptPrinter
import currency.CurrenciesRepository
import com.fenvevo.merchant.reader.api.SumUpLogin
import eu.calvelio.taxi_tablet.Taxi_Tablet
import eu.calvelio.taxi_tablet.room.Database
import eu.calvelio.taxi_tablet.room.ZonesDatabase
import kotlinx.coroutines.delay

/**
 * App State Management
 * Centralizes all application state: repositories, view models, and global services
 */
object AppState {
    // Application context
    lateinit var appContext: Taxi_Tablet

    // Audio manager for volume control
    lateinit var audioManager: AudioManager

    var audioBoosted: Boolean = false

    var initialized: Boolean = false

    // Currently playing sound
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    /**
     * Id of the last player created. It is never cleared when playback ends or is stopped.
     */
    @JvmField
    var currentSoundId: Int? = null
    /**
     * Plays through one shared MediaPlayer. Without singleOccurance, a call is dropped while
     * anything is playing. With it, a different sound stops the current one, and the same sound
     * still playing is not restarted. dispatch picks the alarm stream and usage instead of
     * notification for both volume and playback.
     */
    fun playSound(soundResId: Int,  singleOccurance: Boolean, dispatch: Boolean) {
        // Check if there's already a sound playing
        if (!singleOccurance && mediaPlayer?.isPlaying == true) {
            return // Don't start a new sound if one is already playing
        }

        // If singleOccurrence is true and current sound is different, stop current sound
        if (singleOccurance && currentSoundId != soundResId) {
            mediaPlayer?.let {
                it.stop()
                it.release()
            }
            mediaPlayer = null
        }

        // Volume is adjusted before the same-sound early return below, so a suppressed repeat
        // still raises the stream. Volume calls can throw, for example SecurityException when Do
        // Not Disturb forbids the change. The sound is played regardless.
        try {
            if (dispatch) {
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
                // A level below half the maximum is raised to four fifths, with integer division.
                // Max 7 gives threshold 3 and new level 4 (7/5=1, ×4). Max 15 gives threshold 7
                // and level 12.
                if (currentVolume < (maxVolume/2)) {
                    val newVolume = ((maxVolume / 5) * 4)
                    audioManager.setStreamMute(AudioManager.STREAM_ALARM, false)
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, newVolume, 0)
                }
            } else {
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)
                if (currentVolume < (maxVolume/2)) {
                    val newVolume = ((maxVolume / 5) * 4)
                    audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, false)
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, newVolume, 0)
                }
            }
        } catch (e: Exception) {
            // Ignore volume adjustment failures
        }
        // A repeat of the sound already playing returns here, leaving it uninterrupted.
        if (currentSoundId == soundResId) {
            if (mediaPlayer?.isPlaying == true) {
                return
            }
        }

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(if (dispatch) AudioAttributes.USAGE_ALARM else AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        // create returns null when the resource cannot be prepared. Then nothing plays and
        // currentSoundId keeps its previous value.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(appContext, soundResId, audioAttributes, 0)
        if (mediaPlayer != null) {
            currentSoundId = soundResId
            mediaPlayer!!.setAudioAttributes(audioAttributes)
            mediaPlayer!!.isLooping = false
            mediaPlayer!!.start()
        }
    }
    /**
     * PermissionChecker checks the Bluetooth-enabled row only while this is true.
     */
    var soundPlaying = false

    // App database and repositories
    lateinit var database: Database
    lateinit var zonesDatabase: ZonesDatabase

    var sumUpLogin: SumUpLogin? = null

    // Repositories
    var authRepository: ReceiptPrinter? = null
    var taximeterRepository: RideDataSource? = null
    var settingsRepository: RideDataSource? = null

    // Data management repositories
    var driverRepository: DriverRepository? = null
    var shiftsRepository: RideTourFlows? = null
    var ridesRepository: RideFlowHolder? = null
    var toursRepository: RideTourFlows? = null

    var paymentRepository: CurrenciesRepository? = null

    // View models
    @JvmField
    var driverViewModelState: DashboardViewModel? = null
    @JvmField
    var bluetoothViewModel: FeatureFlagsViewModel? = null

    var clockViewModelState: OwnersViewModel? = null
    @JvmField
    var stateViewModel: AssignmentTimer? = null
    var locationViewModel: MapViewModel? = null
    @JvmField
    var appViewModel: PlaybackViewModel? = null
    var sessionViewModel: PaymentViewModel? = null
    @JvmField
    var overlayViewModel: DialogViewModel? = null

    @JvmField
    var tripStateViewModel: TourViewModel? = null

    /**
     * These getters throw IllegalStateException instead of returning null, for callers that
     * require the instance to exist.
     */
    fun getTripStateViewModel(): TourViewModel {
        return tripStateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    }

    var syncViewModel: FlagViewModel? = null

    var shiftViewModel: BatteryStateViewModel? = null

    var clockViewModel: HomeViewModel? = null

    var rideViewModel: ShiftViewModel? = null

    var tourRepository: TaxiViewModel? = null

    var routeViewModel: CurrencyViewModel? = null

    var tripViewModel: OwnersViewModel? = null

    @JvmField
    var driverViewModel: MessagesViewModel? = null

    @JvmField
    var vehicleViewModel: FilterViewModel? = null

    var fareViewModel: StatsViewModel? = null

    var dispatchViewModel: FormViewModel? = null

    @JvmField
    var uiViewModel: ScreenViewModel? = null

    var statsViewModel: TaxiViewModel? = null

    @JvmField
    var routesViewModel: TaximeterViewModel? = null

    @JvmField
    var settingsViewModel: DriverViewModel? = null

    fun getRoutesViewModel(): TaximeterViewModel {
        return routesViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    }

    fun getBluetoothViewModel(): FeatureFlagsViewModel {
        return bluetoothViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    }

    var notificationManager: NotificationManager? = null

    /**
     * Global SocketManager instance for network communication
     */
    @JvmField
    var socketManager: SocketManager? = null

    fun getAppViewModel(): PlaybackViewModel {
        return appViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    }

    /**
     * Returns driverViewModelState, not driverViewModel.
     */
    fun getDriverViewModel(): DashboardViewModel {
        return driverViewModelState ?: throw IllegalStateException("ViewModel not initialized!")
    }

    fun getOverlayViewModel(): DialogViewModel {
        return overlayViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    }

    fun getSocketManager(): SocketManager {
        return socketManager ?: throw IllegalStateException("SocketManager not initialized!")
    }

    /**
     * Returns statsViewModel. settingsViewModel is a separate field of another type.
     */
    fun getSettingsViewModel(): TaxiViewModel {
        return statsViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    }

    fun getStateViewModel(): AssignmentTimer {
        return stateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    }

    fun getUiViewModel(): ScreenViewModel {
        return uiViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    }

    /**
     * Every required reference is checked before ApiClient.initialize is called. If one is unset,
     * IllegalStateException is thrown and initialize is not called at all. An unset lateinit
     * database throws UninitializedPropertyAccessException instead.
     */
    suspend fun refreshData() {
        // Suspends without blocking the thread. Cancelling the calling coroutine during this wait
        // skips the whole refresh.
        delay(1000)

        // 1. Repositories
        val taximeterDataRepository = taximeterRepository
            ?: throw IllegalStateException("TaximeterDataRepository not initialized!")

        // 2. DB / DAOs
        val shiftDao = database.shiftDao()
        val rideDao = database.rideDao()
        val serialNumberDao = database.serialNumberDao()
        val tourDao = database.tourDao()

        val shiftFlowRepository = shiftsRepository
            ?: throw IllegalStateException("ShiftsDataRepository not initialized!")

        val rideFlowRepository = ridesRepository
            ?: throw IllegalStateException("RidesDataRepository not initialized!")

        val tourFlowRepository = toursRepository
            ?: throw IllegalStateException("ToursDataRepository not initialized!")

        // 3. Managers
        val networkSocketManager = socketManager
            ?: throw IllegalStateException("SocketManager not initialized!")

        val driverStateManager = stateViewModel
            ?: throw IllegalStateException("StateViewModel not initialized!")

        val screenStateManager = uiViewModel
            ?: throw IllegalStateException("UIViewModel not initialized!")

        val dialogStateManager = overlayViewModel
            ?: throw IllegalStateException("OverlayViewModel not initialized!")

        // 4. Location
        val homePickupViewModel = clockViewModel
            ?: throw IllegalStateException("ClockViewModel not initialized!")

        val mapViewModel = locationViewModel
            ?: throw IllegalStateException("LocationViewModel not initialized!")

        // Refresh dependencies in ApiClient
        ApiClient.initialize(
            taximeterDataRepository,
            shiftDao,
            rideDao,
            serialNumberDao,
            tourDao,
            shiftFlowRepository,
            rideFlowRepository,
            tourFlowRepository,
            networkSocketManager,
            driverStateManager,
            screenStateManager,
            dialogStateManager ,
            homePickupViewModel ,
            mapViewModel
        )
    }

    /** True once the dispatch server has answered the start-up handshake (ready, approved, setup). */
    var serverReady = false

    /** Set while the visibility alerts must stay silent. */
    var soundMuted = false

    /** Whether an off-duty driver's tablet brings the app back to the front. */
    var bringToFrontEnabled = true

    /** The ConfigSetting store (AppSetupTask); Taxi_Tablet reads it as settingsRepository. */
    var sessionRepositoryConfig: RideDataSource? = null

    /** The start-up sequence refreshes the logbook through AppState itself. */
    val logbook: AppState get() = this

    /** Battery state for the status heartbeat. */
    val battery: BatteryStateViewModel? get() = shiftViewModel

    /** Settings flags (background mode) for the status heartbeat. */
    val settings: FeatureFlagsViewModel? get() = bluetoothViewModel

    /** The extended answer time (its end, in epoch seconds) for the status heartbeat. */
    val extended: PlaybackViewModel? get() = appViewModel

    // printer3:
    /** The socket manager, which also writes the server log (TelegramHandler's logger). */
    fun requireLogger(): SocketManager = getSocketManager()
    /** The job-offer state (TourImportCoroutine's tourHandler). */
    fun requireOfferViewModel(): PlaybackViewModel = getAppViewModel()
    /** The settings flags. */
    fun requireSettingsViewModel(): FeatureFlagsViewModel = getBluetoothViewModel()
    /** The dialog state. */
    fun requireDialogViewModel(): DialogViewModel = getOverlayViewModel()
    val dialogViewModel: DialogViewModel? get() = overlayViewModel
    /** The screen state (TourSaveCoroutine's screenViewModel). */
    fun requireTourViewModel(): ScreenViewModel = getUiViewModel()
    /** The rides and taximeter state (TourImportCoroutine's scope). */
    fun requireRideViewModel(): TaximeterViewModel = getRoutesViewModel()
    /** The receipt printer. */
    val printerManager: ReceiptPrinter get() = authRepository ?: throw IllegalStateException("ReceiptPrinter not initialized!")
    val currencyViewModel: CurrencyViewModel? get() = routeViewModel
    /** The server's messages to the driver (list and unread count). */
    val messageListViewModel: MessagesViewModel? get() = driverViewModel
    /** The last completed rides (ShiftViewModel.items, shown on the activity screen). */
    val historyViewModel: ShiftViewModel? get() = rideViewModel
    /** The other cars' activities, upcoming tours and current rides (the activity screen). */
    val overviewViewModel: StatsViewModel? get() = fareViewModel
    /** The car list. */
    val carsViewModel: FilterViewModel? get() = vehicleViewModel
    /** Set while the tablet is in standby; it is then not brought to the front. */
    var isStandby = false
    // tel4:
    /** The car's state (AssignmentTimer): taximeter, shift, tour and car state, logged with an offer the tablet can't take. */
    fun requireStatusViewModel(): AssignmentTimer = getStateViewModel()
    /** The taximeter's rides (checked before a tour import). */
    fun requireTaximeterViewModel(): TaximeterViewModel = getRoutesViewModel()
    /** The car's state, read for whether it is occupied. */
    val deviceViewModel: AssignmentTimer? get() = stateViewModel
    /** The last server message, shown in the message popup (its sender, text and sensitive flag: FormViewModel's three states). */
    val messageViewModel: FormViewModel? get() = dispatchViewModel
    /** Forwards offers and messages to the driver's phone by SMS. */
    val SMS: app.sms.SmsForwarder get() = app.sms.SmsForwarder
    // uiA: the main menu's settings entries
    /** Opens the system's settings page of this app. */
    fun openAppSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens the system settings. */
    fun openSystemSettings() {
        appContext.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
    // uiC:
    /** The screen state, as the main screen names it ([uiViewModel]). */
    val screenViewModel: ScreenViewModel? get() = uiViewModel
    /** The car state, as the main screen names it ([stateViewModel]). */
    val assignmentTimer: AssignmentTimer? get() = stateViewModel
    // overlays: the create-booking sheet
    /** The boxes keep a forced background only in calm mode. */
    var isCalm: Boolean = false
    /** The screen's height, as the sheet scales its titles. */
    val screenHeight: app.theme2.ScreenLength get() = app.theme2.AppTheme.screenHeight
    /** A line in the debug log. */
    fun debugLog(message: String) { android.util.Log.d("TaxiTablet", message) }
    /** The job-offer overlay (overlay/Assignment.kt) reads AppState as `AppState.Companion`. */
    val Companion: AppState get() = this
    /** The server's messages to the driver, as the message screen names them ([driverViewModel]). */
    val viewModel: MessagesViewModel? get() = driverViewModel
    // meter:
    /** The ride binding of the assignment timer, as the ride end names it (it cancels the binding). */
    val tourStateViewModel: AssignmentTimer? get() = stateViewModel
}
