package app.featureflags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import app.model.DriverLimitSetting
import app.model.DriverSyncSetting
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
import app.printer.PrinterModel
import com.fenvevo.merchant.reader.api.SumUpAPI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

class FeatureFlagsViewModel(
    private val repository: RideDataSource,
    private val driverRepository: DriverRepository,
    private val session: SecureChannel?
) : ViewModel() {

    val syncFlag = repository.getFlow(ConfigCodeSetting)
    val offlineFlag = repository.getFlow(AppSetup)
    val trackingFlag = repository.getFlow(CentralSetting)
    val autoStartFlag = repository.getFlow(CarNumber)

    val driverLimitFlag = driverRepository.driverFlowFor(DriverLimitSetting)
    val driverSyncFlag = driverRepository.driverFlowFor(DriverSyncSetting)

    val hideModeFlag = repository.getFlow(HideModeSetting)
    val bluetoothRequiredFlag = repository.getFlow(BluetoothRequiredSetting)
    val disableInvainFlag = repository.getFlow(DisableInvainSetting)
    val nowtourEnabledFlag = repository.getFlow(CreateNowTourSetting)
    val prebookedEnabledFlag = repository.getFlow(CreatePrebookedTourSetting)
    val selfAssignedEnabledFlag = repository.getFlow(CreateSelfassignedTourSetting)
    val personEnabledFlag = repository.getFlow(CreatePersonSetting)
    val churchPersonEnabledFlag = repository.getFlow(CreateChurchPersonSetting)

    val cloudSyncFlag = repository.getFlow(InitializedBackgroundModeSetting)
    val bluetoothFlag = repository.getFlow(ShowBackgroundMode)
    val backgroundModeFlag = repository.getFlow(BackgroundModeEnabledSetting)
    val nfcFlag = repository.getFlow(BackgroundModeLockedSetting)

    val printerSettingsFlag = repository.getFlow(PrinterSettingsInitialized)

    init {
        repository.getFlow(ShowPrinterSetting)
    }

    val printerAltFlag = repository.getFlow(PrinterEnabled)
    val printerExtraFlag = repository.getFlow(PrinterLocked)
    val receiptFlag = repository.getFlow(PrinterDevice)
    /**
     * The stored PrinterType value is read back as a PrinterModel constant.
     */
    val driverTypeRepositoryFlag = repository.getEnumFlow(PrinterType, PrinterModel::class)

    val sumupModeFlag = repository.getFlow(SumUpSettingsInitialized)
    val sumupCardFlag = repository.getFlow(ShowSumUpSetting)
    val sumupReaderFlag = repository.getFlow(SumUpEnabledSetting)
    val sumupTerminalFlag = repository.getFlow(SumUpLockedSetting)

    val flatpayModeFlag = repository.getFlow(InitializedFlatPaySetting)
    val flatpayCardFlag = repository.getFlow(ShowFlatPaySettings)
    val flatpayTerminalFlag = repository.getFlow(FlatPayEnabledSetting)
    val flatpayReaderFlag = repository.getFlow(FlatPayLockedSetting)

    val mobilepayModeFlag = repository.getFlow(InitializedMobilePaySetting)
    val mobilepayOneFlag = repository.getFlow(ShowMobilePaySetting)
    val mobilepayTwoFlag = repository.getFlow(MobilePayEnabled)
    val mobilepayThreeFlag = repository.getFlow(MobilePayLocked)

    val extTestModeFlag = repository.getFlow(BookItTestMode)
    val extTestNoFlag = repository.getFlow(BookItTestNumber)

    // Mutable state flows
    val loggedInState = MutableStateFlow(SumUpAPI.isLoggedIn())
    /**
     * Same instance as loggedInState, not a copy, so a write through either name is seen by both.
     */
    val loggedInAlias = loggedInState

    /**
     * Property initializers and init blocks run top to bottom. This coroutine is launched after
     * loggedInState exists, so moving the block above that property changes what is initialized
     * when it starts.
     */
    init {
        // Launched in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            LoginStatePoller(this@FeatureFlagsViewModel)
        }
    }

    val loadingState = MutableStateFlow(false)

    init {
        MutableStateFlow(false)
        MutableStateFlow(false)
        MutableStateFlow(false)
        MutableStateFlow(false)
    }

    val activeState = MutableStateFlow(true)

    init {
        MutableStateFlow(false)
        // Both launches share viewModelScope and end when the ViewModel is cleared. They differ
        // only in the extra argument 1.
        viewModelScope.launch {
            VisibilityCheckCoroutine(this@FeatureFlagsViewModel)
        }
        viewModelScope.launch {
            VisibilityCheckCoroutine(this@FeatureFlagsViewModel, 1)
        }
    }

    @Throws(JSONException::class)
    suspend fun applyFeatureFlags(array: JSONArray) {
        // Elements are applied in array order, so when two objects carry the same key the later
        // one wins. An empty array changes nothing. A non-object element makes getJSONObject
        // throw, and settings already written from earlier elements stay written.
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            // Keys that are missing, null or not an Int (for example "2" or 2.0) leave the setting
            // untouched. Only bit 0x2 decides the value: 3 gives true, 1 gives false.
            if (!obj.isNull("hide_mode") && obj.get("hide_mode") is Int) {
                val flags = obj.getInt("hide_mode")
                repository.set(HideModeSetting, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("bluetooth_required") && obj.get("bluetooth_required") is Int) {
                val flags = obj.getInt("bluetooth_required")
                repository.set(BluetoothRequiredSetting, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("disable_invain") && obj.get("disable_invain") is Int) {
                val flags = obj.getInt("disable_invain")
                repository.set(DisableInvainSetting, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("create_nowtour_enabled") && obj.get("create_nowtour_enabled") is Int) {
                val flags = obj.getInt("create_nowtour_enabled")
                repository.set(CreateNowTourSetting, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("create_prebooked_enabled") && obj.get("create_prebooked_enabled") is Int) {
                val flags = obj.getInt("create_prebooked_enabled")
                repository.set(CreatePrebookedTourSetting, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("create_selfassigned_enabled") && obj.get("create_selfassigned_enabled") is Int) {
                val flags = obj.getInt("create_selfassigned_enabled")
                repository.set(CreateSelfassignedTourSetting, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("create_person_enabled") && obj.get("create_person_enabled") is Int) {
                val flags = obj.getInt("create_person_enabled")
                repository.set(CreatePersonSetting, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("create_churchperson_enabled") && obj.get("create_churchperson_enabled") is Int) {
                val flags = obj.getInt("create_churchperson_enabled")
                repository.set(CreateChurchPersonSetting, flags and 0x2 == 0x2)
            }
            if (!obj.isNull("background_mode") && obj.get("background_mode") is Int) {
                val flags = obj.getInt("background_mode")
                // The first payload for this group writes all four values and marks it
                // initialized. After that, the branch below stops the server from silently
                // overwriting the enabled value the user may have changed.
                if (!cloudSyncFlag.value) {
                    val labels = listOf(ShowBackgroundMode, BackgroundModeEnabledSetting, BackgroundModeLockedSetting, InitializedBackgroundModeSetting)
                    // Bit layout: 0x1 shows the setting, 0x2 enables it, 0x4 locks it. For
                    // example, 5 gives shown, disabled, locked.
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x2 == 0x2, flags and 0x4 == 0x4, true)
                    repository.updateAll(labels, values)
                } else {
                    // Once initialized, only visibility and lock follow the server. The enabled
                    // value is left as stored unless bit 0x8 asks for it to be forced.
                    val labels = listOf(ShowBackgroundMode, BackgroundModeLockedSetting)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x4 == 0x4)
                    repository.updateAll(labels, values)
                    backgroundModeFlag.value.toString()
                    // (flags and 0xa) keeps bits 0x8 and 0x2. 10 means "force on" (11 gives 10), 8
                    // means "force off" (9 gives 8). Without 0x8 the result is 0 or 2 and the
                    // stored choice is kept. Each write happens only when it would change the
                    // current value.
                    if ((flags and 0xa) == 10 && !backgroundModeFlag.value) {
                        repository.set(BackgroundModeEnabledSetting, true)
                    } else if ((flags and 0xa) == 8 && backgroundModeFlag.value) {
                        repository.set(BackgroundModeEnabledSetting, false)
                    }
                }
            }
            if (!obj.isNull("printer_settings") && obj.get("printer_settings") is Int) {
                val flags = obj.getInt("printer_settings")
                // Same scheme as background_mode: a full write on first use, then only show and
                // lock, with bit 0x8 forcing PrinterEnabled through 0x2.
                if (!printerSettingsFlag.value) {
                    val labels = listOf(ShowPrinterSetting, PrinterEnabled, PrinterLocked, PrinterSettingsInitialized)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x2 == 0x2, flags and 0x4 == 0x4, true)
                    repository.updateAll(labels, values)
                } else {
                    val labels = listOf(ShowPrinterSetting, PrinterLocked)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x4 == 0x4)
                    repository.updateAll(labels, values)
                    if ((flags and 0xa) == 10 && !printerAltFlag.value) {
                        repository.set(PrinterEnabled, true)
                    } else if ((flags and 0xa) == 8 && printerAltFlag.value) {
                        repository.set(PrinterEnabled, false)
                    }
                }
            }
            if (!obj.isNull("sumup_mode") && obj.get("sumup_mode") is Int) {
                val flags = obj.getInt("sumup_mode")
                // Same scheme: the full write happens while SumUpSettingsInitialized is false.
                // Afterwards SumUpEnabledSetting moves only when bit 0x8 is set.
                if (!sumupModeFlag.value) {
                    val labels = listOf(ShowSumUpSetting, SumUpEnabledSetting, SumUpLockedSetting, SumUpSettingsInitialized)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x2 == 0x2, flags and 0x4 == 0x4, true)
                    repository.updateAll(labels, values)
                } else {
                    val labels = listOf(ShowSumUpSetting, SumUpLockedSetting)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x4 == 0x4)
                    repository.updateAll(labels, values)
                    if ((flags and 0xa) == 10 && !sumupReaderFlag.value) {
                        repository.set(SumUpEnabledSetting, true)
                    } else if ((flags and 0xa) == 8 && sumupReaderFlag.value) {
                        repository.set(SumUpEnabledSetting, false)
                    }
                }
            }
            if (!obj.isNull("flatpay_mode") && obj.get("flatpay_mode") is Int) {
                val flags = obj.getInt("flatpay_mode")
                // Same scheme: the full write happens while InitializedFlatPaySetting is false.
                // Afterwards FlatPayEnabledSetting moves only when bit 0x8 is set.
                if (!flatpayModeFlag.value) {
                    val labels = listOf(ShowFlatPaySettings, FlatPayEnabledSetting, FlatPayLockedSetting, InitializedFlatPaySetting)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x2 == 0x2, flags and 0x4 == 0x4, true)
                    repository.updateAll(labels, values)
                } else {
                    val labels = listOf(ShowFlatPaySettings, FlatPayLockedSetting)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x4 == 0x4)
                    repository.updateAll(labels, values)
                    if ((flags and 0xa) == 10 && !flatpayTerminalFlag.value) {
                        repository.set(FlatPayEnabledSetting, true)
                    } else if ((flags and 0xa) == 8 && flatpayTerminalFlag.value) {
                        repository.set(FlatPayEnabledSetting, false)
                    }
                }
            }
            if (!obj.isNull("mobilepay_mode") && obj.get("mobilepay_mode") is Int) {
                val flags = obj.getInt("mobilepay_mode")
                // Same scheme: the full write happens while InitializedMobilePaySetting is false.
                // Afterwards MobilePayEnabled moves only when bit 0x8 is set.
                if (!mobilepayModeFlag.value) {
                    val labels = listOf(ShowMobilePaySetting, MobilePayEnabled, MobilePayLocked, InitializedMobilePaySetting)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x2 == 0x2, flags and 0x4 == 0x4, true)
                    repository.updateAll(labels, values)
                } else {
                    val labels = listOf(ShowMobilePaySetting, MobilePayLocked)
                    val values = listOf(flags and 0x1 == 0x1, flags and 0x4 == 0x4)
                    repository.updateAll(labels, values)
                    if ((flags and 0xa) == 10 && !mobilepayTwoFlag.value) {
                        repository.set(MobilePayEnabled, true)
                    } else if ((flags and 0xa) == 8 && mobilepayTwoFlag.value) {
                        repository.set(MobilePayEnabled, false)
                    }
                }
            }
            // Like the plain flags above, only bit 0x2 counts here.
            if (!obj.isNull("ext_test_mode") && obj.get("ext_test_mode") is Int) {
                val flags = obj.getInt("ext_test_mode")
                repository.set(BookItTestMode, flags and 0x2 == 0x2)
            }
        }
    }

    @Throws(JSONException::class)
    suspend fun applyExtTestNumbers(array: JSONArray) {
        // Walks every element. Objects whose ext_test_no is missing, null or not an Int are
        // skipped, so the last valid number in the array is the one stored. An empty array stores
        // nothing.
        var i = 0
        var jsonArray = array
        while (true) {
            if (i >= jsonArray.length()) {
                return
            }

            // A non-object element throws JSONException. Numbers already stored from earlier
            // elements are kept.
            val jsonObject = jsonArray.getJSONObject(i)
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
            this.repository.set(BookItTestNumber, Integer.valueOf(bookitTestNumber))
            ++i
            jsonArray = array
        }
    }

    fun reportError(s: String) {
        // Returns right away without waiting for the coroutine. Work still pending when the
        // ViewModel is cleared is cancelled with the scope.
        viewModelScope.launch { RefreshCoroutine(this@FeatureFlagsViewModel, s) }
    }
}
