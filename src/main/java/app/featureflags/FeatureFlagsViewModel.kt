/*
 * Exposes the app's feature-flag, payment and printer settings as flows read from RideDataSource
 * and DriverRepository, and writes server-sent flag arrays back into that store. applyFeatureFlags
 * decodes each integer bitmask into booleans and stores them with repository.set or setAll, and
 * the flows carry the new values to their collectors. For background mode, printer, SumUp, FlatPay
 * and MobilePay, an Initialized setting decides whether the server's enabled bit is copied
 * outright or applied only when a force bit is set, so a local choice is kept otherwise.
 * Construction also starts coroutines in viewModelScope, which are cancelled when the ViewModel is
 * cleared. The properties at the end re-expose the same flows under the names other classes use.
 */
package app.featureflags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.LoginStatePoller
import app.driver.DriverRepository
import app.driver.RideDataSource
import app.model.AppSetup
import app.model.BackgroundModeEnabledSetting
import app.model.BackgroundModeLockedSetting
import app.model.BluetoothRequiredSetting
import app.model.BookItTestMode
import app.model.BookItTestNumber
import app.model.CarNumber
import app.model.CentralSetting
import app.model.ConfigCodeSetting
import app.model.CreateChurchPersonSetting
import app.model.CreateNowTourSetting
import app.model.CreatePersonSetting
import app.model.CreatePrebookedTourSetting
import app.model.CreateSelfassignedTourSetting
import app.model.DisableInvainSetting
import app.model.PaymentAmountAction
import app.model.AccountAction
import app.model.FlatPayEnabledSetting
import app.model.FlatPayLockedSetting
import app.model.HideModeSetting
import app.model.InitializedBackgroundModeSetting
import app.model.InitializedFlatPaySetting
import app.model.InitializedMobilePaySetting
import app.model.MobilePayEnabled
import app.model.MobilePayLocked
import app.model.PrinterDevice
import app.model.PrinterEnabled
import app.model.PrinterLocked
import app.model.PrinterSettingsInitialized
import app.model.PrinterType
import app.model.ShowBackgroundMode
import app.model.ShowFlatPaySettings
import app.model.ShowMobilePaySetting
import app.model.ShowPrinterSetting
import app.model.ShowSumUpSetting
import app.model.SumUpEnabledSetting
import app.model.SumUpLockedSetting
import app.model.SumUpSettingsInitialized
import app.network.SecureChannel
import app.model.ThemeSelectedSetting
import app.menu.MenuOption
import app.printer.PrinterModel
import com.fenvevo.merchant.reader.api.SumUpAPI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

/**
 * Takes the settings store, the driver store and a SecureChannel that may be null; a null session
 * only matters when secureChannel is read.
 */
class FeatureFlagsViewModel(
    val repository: RideDataSource,
    val driverRepository: DriverRepository,
    private val session: SecureChannel?
) : ViewModel() {

    /**
     * ConfigCodeSetting, AppSetup, CentralSetting and CarNumber flows; the names do not match the
     * settings, so go by the key passed to getFlow.
     */
    val syncFlag = repository.getFlow(ConfigCodeSetting.instance)
    /**
     * The cast gives a Boolean-typed MutableStateFlow; because of erasure only the
     * MutableStateFlow class is checked at runtime, not the Boolean element type.
     */
    val offlineFlag = repository.getFlow(AppSetup.DEFAULT) as MutableStateFlow<Boolean>
    val trackingFlag = repository.getFlow(CentralSetting.instance)
    val autoStartFlag = repository.getFlow(CarNumber.DEFAULT)

    /**
     * Flows for PaymentAmountAction and AccountAction, taken from the driver store rather than the
     * settings store.
     */
    val driverLimitFlag = driverRepository.driverFlowFor(PaymentAmountAction)
    val driverSyncFlag = driverRepository.driverFlowFor(AccountAction)

    /**
     * Simple on/off flags written by applyFeatureFlags from bit 0x2 of their keys.
     */
    val hideModeFlag = repository.getFlow(HideModeSetting.instance)
    val bluetoothRequiredFlag = repository.getFlow(BluetoothRequiredSetting.instance) as MutableStateFlow<Boolean>
    val disableInvainFlag = repository.getFlow(DisableInvainSetting.instance)
    val nowtourEnabledFlag = repository.getFlow(CreateNowTourSetting.instance)
    val prebookedEnabledFlag = repository.getFlow(CreatePrebookedTourSetting.instance)
    val selfAssignedEnabledFlag = repository.getFlow(CreateSelfassignedTourSetting.instance)
    val personEnabledFlag = repository.getFlow(CreatePersonSetting.instance)
    val churchPersonEnabledFlag = repository.getFlow(CreateChurchPersonSetting.instance)

    /**
     * Background-mode group: cloudSyncFlag is the Initialized marker, bluetoothFlag the show
     * switch, backgroundModeFlag the enabled switch and nfcFlag the locked switch.
     */
    val cloudSyncFlag = repository.getFlow(InitializedBackgroundModeSetting.instance) as MutableStateFlow<Boolean>
    val bluetoothFlag = repository.getFlow(ShowBackgroundMode.DEFAULT)
    val backgroundModeFlag = repository.getFlow(BackgroundModeEnabledSetting.instance) as MutableStateFlow<Boolean>
    val nfcFlag = repository.getFlow(BackgroundModeLockedSetting.instance)

    /**
     * PrinterSettingsInitialized marker; decides which branch applyFeatureFlags takes for
     * printer_settings.
     */
    val printerSettingsFlag = repository.getFlow(PrinterSettingsInitialized.DEFAULT) as MutableStateFlow<Boolean>

    init {
        repository.getFlow(ShowPrinterSetting.instance)
    }

    /**
     * Printer group: printerAltFlag is PrinterEnabled, printerExtraFlag PrinterLocked and
     * receiptFlag the PrinterDevice string.
     */
    val printerAltFlag = repository.getFlow(PrinterEnabled.DEFAULT) as MutableStateFlow<Boolean>
    val printerExtraFlag = repository.getFlow(PrinterLocked.DEFAULT)
    val receiptFlag = repository.getFlow(PrinterDevice.DEFAULT) as MutableStateFlow<String>
    /**
     * PrinterType setting, read through getEnumFlow with PrinterModel as the type.
     */
    val driverTypeRepositoryFlag = repository.getEnumFlow(PrinterType.DEFAULT, PrinterModel::class)

    /**
     * SumUp group: sumupModeFlag is the Initialized marker and sumupReaderFlag the enabled switch
     * that the force bit changes.
     */
    val sumupModeFlag = repository.getFlow(SumUpSettingsInitialized.DEFAULT) as MutableStateFlow<Boolean>
    val sumupCardFlag = repository.getFlow(ShowSumUpSetting.instance)
    val sumupReaderFlag = repository.getFlow(SumUpEnabledSetting.instance) as MutableStateFlow<Boolean>
    val sumupTerminalFlag = repository.getFlow(SumUpLockedSetting.instance)

    /**
     * FlatPay group: flatpayModeFlag is the Initialized marker and flatpayTerminalFlag the enabled
     * switch.
     */
    val flatpayModeFlag = repository.getFlow(InitializedFlatPaySetting.instance) as MutableStateFlow<Boolean>
    val flatpayCardFlag = repository.getFlow(ShowFlatPaySettings.DEFAULT)
    val flatpayTerminalFlag = repository.getFlow(FlatPayEnabledSetting.instance) as MutableStateFlow<Boolean>
    val flatpayReaderFlag = repository.getFlow(FlatPayLockedSetting.instance)

    /**
     * MobilePay group: mobilepayModeFlag is the Initialized marker and mobilepayTwoFlag the
     * enabled switch.
     */
    val mobilepayModeFlag = repository.getFlow(InitializedMobilePaySetting.instance) as MutableStateFlow<Boolean>
    val mobilepayOneFlag = repository.getFlow(ShowMobilePaySetting.instance)
    val mobilepayTwoFlag = repository.getFlow(MobilePayEnabled.DEFAULT) as MutableStateFlow<Boolean>
    val mobilepayThreeFlag = repository.getFlow(MobilePayLocked.DEFAULT)

    /**
     * Test mode and test number, written by ext_test_mode in applyFeatureFlags and by
     * applyExtTestNumbers.
     */
    val extTestModeFlag = repository.getFlow(BookItTestMode.DEFAULT)
    val extTestNoFlag = repository.getFlow(BookItTestNumber.DEFAULT)

    // Mutable state flows
    val loggedInState = MutableStateFlow(SumUpAPI.isLoggedIn())
    /**
     * The same flow object as loggedInState, so a write through either name is seen through both.
     */
    val loggedInAlias = loggedInState

    /**
     * Runs after loggedInState exists, since Kotlin runs initializers in declaration order; the
     * poller gets this coroutine's scope and ends with viewModelScope.
     */
    init {
        viewModelScope.launch {
            LoginStatePoller(this@FeatureFlagsViewModel).pollLoggedIn(this)
        }
    }

    /**
     * Starts false; nothing in this class writes it.
     */
    val loadingState = MutableStateFlow(false)

    init {
        MutableStateFlow(false)
        MutableStateFlow(false)
        MutableStateFlow(false)
        MutableStateFlow(false)
    }

    /**
     * Starts true; nothing in this class writes it.
     */
    val activeState = MutableStateFlow(true)

    /**
     * Whether a screen of the app is in the foreground; false until an activity reports it.
     * Taxi_Tablet.checkOffduty, TelegramHandler and the visibility checks bring the app to the
     * front only while it is false.
     */
    val isInForeground = MutableStateFlow(false)

    /** Whether Bluetooth is required (bluetoothRequiredFlag): MainActivity's Bluetooth watch (SystemStateReceiver 0) acts only then. */
    val enabled: StateFlow<Boolean> get() = bluetoothRequiredFlag

    /** backgroundModeFlag, under the name PollTask and StartupSequence read it. */
    val backgroundMode: MutableStateFlow<Boolean> get() = backgroundModeFlag

    /** The car number (autoStartFlag, the CarNumber setting), under the name TaskCoroutine reads it. */
    val vehicleFlag: StateFlow<Number> get() = autoStartFlag as StateFlow<Number>

    /**
     * Two VisibilityCheckCoroutine objects are built, one with no second argument and one with 1,
     * each inside its own viewModelScope coroutine.
     */
    init {
        MutableStateFlow(false)
        viewModelScope.launch {
            VisibilityCheckCoroutine(this@FeatureFlagsViewModel)
        }
        viewModelScope.launch {
            VisibilityCheckCoroutine(this@FeatureFlagsViewModel, 1)
        }
    }

    /**
     * Walks every element of the array, each of which must be a JSONObject, or getJSONObject
     * throws JSONException and leaves earlier writes in place. Each key is handled independently:
     * a missing or null key, or a value that org.json did not parse as an Int (a string, a double,
     * a large long), is skipped and its setting is left as it was. When several objects carry the
     * same key, the last one wins.
     */
    suspend fun applyFeatureFlags(array: JSONArray) {
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            // Simple flags use only bit 0x2: values 2, 3 or 6 give true, while 0, 1 or 4 give
            // false.
            if (!obj.isNull("hide_mode") && obj.get("hide_mode") is Int) {
                val flags = obj.getInt("hide_mode")
                repository.set(HideModeSetting.instance, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("bluetooth_required") && obj.get("bluetooth_required") is Int) {
                val flags = obj.getInt("bluetooth_required")
                repository.set(BluetoothRequiredSetting.instance, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("disable_invain") && obj.get("disable_invain") is Int) {
                val flags = obj.getInt("disable_invain")
                repository.set(DisableInvainSetting.instance, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("create_nowtour_enabled") && obj.get("create_nowtour_enabled") is Int) {
                val flags = obj.getInt("create_nowtour_enabled")
                repository.set(CreateNowTourSetting.instance, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("create_prebooked_enabled") && obj.get("create_prebooked_enabled") is Int) {
                val flags = obj.getInt("create_prebooked_enabled")
                repository.set(CreatePrebookedTourSetting.instance, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("create_selfassigned_enabled") && obj.get("create_selfassigned_enabled") is Int) {
                val flags = obj.getInt("create_selfassigned_enabled")
                repository.set(CreateSelfassignedTourSetting.instance, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("create_person_enabled") && obj.get("create_person_enabled") is Int) {
                val flags = obj.getInt("create_person_enabled")
                repository.set(CreatePersonSetting.instance, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("create_churchperson_enabled") && obj.get("create_churchperson_enabled") is Int) {
                val flags = obj.getInt("create_churchperson_enabled")
                repository.set(CreateChurchPersonSetting.instance, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("background_mode") && obj.get("background_mode") is Int) {
                val flags = obj.getInt("background_mode")
                // Before the Initialized marker is set, all three switches come from the server;
                // after that, only show and locked do, so a user's enabled choice survives later
                // syncs.
                if (!cloudSyncFlag.value) {
                    val labels = listOf(ShowBackgroundMode.DEFAULT, BackgroundModeEnabledSetting.instance, BackgroundModeLockedSetting.instance, InitializedBackgroundModeSetting.instance)
                    // Bit 0x1 is show, 0x2 is enabled and 0x4 is locked, and the marker is set to
                    // true. For example, 7 turns all three on, while 5 shows and locks the switch
                    // but leaves it off.
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x2 == 0x2, flags and 0x4 == 0x4, true)
                    repository.setAll(labels, values)
                } else {
                    val labels = listOf(ShowBackgroundMode.DEFAULT, BackgroundModeLockedSetting.instance)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x4 == 0x4)
                    repository.setAll(labels, values)
                    backgroundModeFlag.value.toString()
                    // Bit 0x8 forces the enabled switch to match bit 0x2. flags & 0xa is 10 when
                    // both bits are set, which turns it on, and 8 when only 0x8 is set, which
                    // turns it off. For example, 13 (0x8 + 0x4 + 0x1) switches it off; 3 gives 2,
                    // so the current value is kept.
                    if ((flags and 0xa) == 10 && !backgroundModeFlag.value) {
                        repository.set(BackgroundModeEnabledSetting.instance, true)
                    } else if ((flags and 0xa) == 8 && backgroundModeFlag.value) {
                        repository.set(BackgroundModeEnabledSetting.instance, false)
                    }
                }
            }
            if (!obj.isNull("printer_settings") && obj.get("printer_settings") is Int) {
                val flags = obj.getInt("printer_settings")
                // Same scheme as background_mode, with PrinterSettingsInitialized as the marker
                // and PrinterEnabled as the switch that the force bit changes.
                if (!printerSettingsFlag.value) {
                    val labels = listOf(ShowPrinterSetting.instance, PrinterEnabled.DEFAULT, PrinterLocked.DEFAULT, PrinterSettingsInitialized.DEFAULT)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x2 == 0x2, flags and 0x4 == 0x4, true)
                    repository.setAll(labels, values)
                } else {
                    val labels = listOf(ShowPrinterSetting.instance, PrinterLocked.DEFAULT)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x4 == 0x4)
                    repository.setAll(labels, values)
                    if ((flags and 0xa) == 10 && !printerAltFlag.value) {
                        repository.set(PrinterEnabled.DEFAULT, true)
                    } else if ((flags and 0xa) == 8 && printerAltFlag.value) {
                        repository.set(PrinterEnabled.DEFAULT, false)
                    }
                }
            }
            if (!obj.isNull("sumup_mode") && obj.get("sumup_mode") is Int) {
                val flags = obj.getInt("sumup_mode")
                // Same scheme, with SumUpSettingsInitialized as the marker and SumUpEnabledSetting
                // as the switch.
                if (!sumupModeFlag.value) {
                    val labels = listOf(ShowSumUpSetting.instance, SumUpEnabledSetting.instance, SumUpLockedSetting.instance, SumUpSettingsInitialized.DEFAULT)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x2 == 0x2, flags and 0x4 == 0x4, true)
                    repository.setAll(labels, values)
                } else {
                    val labels = listOf(ShowSumUpSetting.instance, SumUpLockedSetting.instance)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x4 == 0x4)
                    repository.setAll(labels, values)
                    if ((flags and 0xa) == 10 && !sumupReaderFlag.value) {
                        repository.set(SumUpEnabledSetting.instance, true)
                    } else if ((flags and 0xa) == 8 && sumupReaderFlag.value) {
                        repository.set(SumUpEnabledSetting.instance, false)
                    }
                }
            }
            if (!obj.isNull("flatpay_mode") && obj.get("flatpay_mode") is Int) {
                val flags = obj.getInt("flatpay_mode")
                // Same scheme, with InitializedFlatPaySetting as the marker and
                // FlatPayEnabledSetting as the switch.
                if (!flatpayModeFlag.value) {
                    val labels = listOf(ShowFlatPaySettings.DEFAULT, FlatPayEnabledSetting.instance, FlatPayLockedSetting.instance, InitializedFlatPaySetting.instance)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x2 == 0x2, flags and 0x4 == 0x4, true)
                    repository.setAll(labels, values)
                } else {
                    val labels = listOf(ShowFlatPaySettings.DEFAULT, FlatPayLockedSetting.instance)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x4 == 0x4)
                    repository.setAll(labels, values)
                    if ((flags and 0xa) == 10 && !flatpayTerminalFlag.value) {
                        repository.set(FlatPayEnabledSetting.instance, true)
                    } else if ((flags and 0xa) == 8 && flatpayTerminalFlag.value) {
                        repository.set(FlatPayEnabledSetting.instance, false)
                    }
                }
            }
            if (!obj.isNull("mobilepay_mode") && obj.get("mobilepay_mode") is Int) {
                val flags = obj.getInt("mobilepay_mode")
                // Same scheme, with InitializedMobilePaySetting as the marker and MobilePayEnabled
                // as the switch.
                if (!mobilepayModeFlag.value) {
                    val labels = listOf(ShowMobilePaySetting.instance, MobilePayEnabled.DEFAULT, MobilePayLocked.DEFAULT, InitializedMobilePaySetting.instance)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x2 == 0x2, flags and 0x4 == 0x4, true)
                    repository.setAll(labels, values)
                } else {
                    val labels = listOf(ShowMobilePaySetting.instance, MobilePayLocked.DEFAULT)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x4 == 0x4)
                    repository.setAll(labels, values)
                    if ((flags and 0xa) == 10 && !mobilepayTwoFlag.value) {
                        repository.set(MobilePayEnabled.DEFAULT, true)
                    } else if ((flags and 0xa) == 8 && mobilepayTwoFlag.value) {
                        repository.set(MobilePayEnabled.DEFAULT, false)
                    }
                }
            }
            // Like the simple flags, only bit 0x2 counts.
            if (!obj.isNull("ext_test_mode") && obj.get("ext_test_mode") is Int) {
                val flags = obj.getInt("ext_test_mode")
                repository.set(BookItTestMode.DEFAULT, flags and 0x2 == 0x2)
            }
        }
    }

    /**
     * Stores the Int under ext_test_no from each element into BookItTestNumber in order, so the
     * last valid entry is what remains. An empty array returns at once, and a non-object element
     * throws JSONException.
     */
    suspend fun applyExtTestNumbers(array: JSONArray) {
        var i = 0
        var jsonArray = array
        while (true) {
            if (i >= jsonArray.length()) {
                return
            }

            val jsonObject = jsonArray.getJSONObject(i)
            // Elements whose ext_test_no is missing, null or not an Int are passed over without
            // writing.
            if (jsonObject.isNull("ext_test_no")) {
                ++i
                jsonArray = array
                continue
            }
            else if (jsonObject.get("ext_test_no") !is Int) {
                ++i
                jsonArray = array
                continue
            }

            val bookitTestNumber = jsonObject.getInt("ext_test_no")
            // Stored boxed as an Integer.
            this.repository.set(BookItTestNumber.DEFAULT, Integer.valueOf(bookitTestNumber))
            ++i
            jsonArray = array
        }
    }

    /**
     * Returns at once; RefreshCoroutine receives s and runs in the launched coroutine's scope,
     * which viewModelScope cancels on clear.
     */
    fun reportError(s: String) {
        viewModelScope.launch { RefreshCoroutine(this@FeatureFlagsViewModel, s).invoke(this) }
    }

    // uiA: the names the main menu and ThemeClickHandler use
    /** Whether the main menu offers the background-mode switch (ShowBackgroundMode). */
    @Suppress("UNCHECKED_CAST")
    val isDispatcherFlag: StateFlow<Boolean> get() = bluetoothFlag as StateFlow<Boolean>

    /** Whether background mode is on (BackgroundModeEnabledSetting). */
    val skipGpsCheckFlag: StateFlow<Boolean> get() = backgroundModeFlag

    /** Whether the background-mode setting is locked (BackgroundModeLockedSetting). */
    @Suppress("UNCHECKED_CAST")
    val debugModeFlag: StateFlow<Boolean> get() = nfcFlag as StateFlow<Boolean>

    /** Switches background mode on or off (FlagUpdater 2), unless the setting is [locked]. */
    fun setBackgroundMode(enabled: Boolean, locked: Boolean) {
        // The update runs in a launched coroutine, so the setting may not have changed yet when
        // this returns.
        if (!locked) viewModelScope.launch { FlagUpdater(this@FeatureFlagsViewModel, enabled, 2).invoke(null) }
    }

    /** The dispatch central's name (CentralSetting). */
    val centralName: StateFlow<Any> get() = trackingFlag

    /** The configuration code (ConfigCodeSetting). */
    val configName: StateFlow<Any> get() = syncFlag

    /** The car number (CarNumber). */
    val carNumber: StateFlow<Any> get() = autoStartFlag

    /** Whether printing is enabled (PrinterEnabled). */
    val printerEnabled: StateFlow<Boolean> get() = printerAltFlag

    /** The chosen colour theme's name (ThemeSelectedSetting: "default", "dark", "green" or "pink"). */
    val theme: StateFlow<Any> = repository.getFlow(ThemeSelectedSetting.instance)

    /** Stores the chosen colour theme. */
    fun setTheme(option: MenuOption) {
        // Fire-and-forget: the theme flow shows option.value only after the repository write runs.
        viewModelScope.launch { repository.set(ThemeSelectedSetting.instance, option.value) }
    }

    /** Whether a sound plays when the car changes zone (the main menu's switch; ThemeClickHandler 4 sets it). */
    @JvmField
    val flagState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The zone-change sound switch, as [flagState]. */
    val zoneChangeSound: StateFlow<Boolean> get() = flagState

    /**
     * Changes only the in-memory flow; nothing writes it to the repository, so a new instance
     * starts with the sound off again.
     */
    fun setZoneChangeSound(on: Boolean) {
        flagState.value = on
    }
    // uiC: the names FlagUpdater stores the flags through
    /** The app-setup and training flags with their store (the session's SecureChannel). */
    val secureChannel: SecureChannel get() = session ?: throw IllegalStateException("SecureChannel not initialized!")

    /** The settings store the flags are written to ([repository]). */
    val preferenceRepository: RideDataSource get() = repository
}
