/*
 * Builds the screen state shown when a reader fails to connect over Bluetooth, and sends out the
 * support page address when help is requested. A caller first calls init with the troubleshooted
 * reader and whether the device is a tablet. getUIState picks an icon by reader type and asks the
 * use cases for the device type and the reader's marketing name, and the result is posted to
 * uiState. onSupportClicked joins the country-based support base URL with one of two fixed paths,
 * chosen by whether the app is the register app, and posts it wrapped in an Event. Factory builds
 * the view model from the same four dependencies.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.util.Event
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import javax.inject.Inject

internal class BtConnectionFailureViewModel @Inject constructor(
    private val configProvider: ConfigProvider,
    private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
    private val getMobileDeviceTypeUseCase: GetMobileDeviceTypeUseCase,
    private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
) : ViewModel() {

    /**
     * Only onSupportClicked writes to this stream.
     */
    private val _openSupportPageEvent = MutableLiveData<Event<String>>()
    val openSupportPageEvent: LiveData<Event<String>>
        get() = _openSupportPageEvent

    private val _uiState = MutableLiveData<BtConnectionFailureUiState>()
    val uiState: LiveData<BtConnectionFailureUiState>
        get() = _uiState

    private fun getUIState(
        troubleshootedReader: TroubleshootedReader,
        isTablet: Boolean,
    ): BtConnectionFailureUiState {
        // This when is an expression with no else branch, so the compiler requires every
        // Reader.Type to be listed, and a new reader type will not compile until it gets an icon.
        val icon = when (troubleshootedReader.readerType) {
            Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_not_found_solo
            Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_not_found_three_g
            Reader.Type.AIR -> R.drawable.sumup_troubleshooting_not_found_air
            // The five newer reader types all share the same icon.
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.AIR_LITE,
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.SOLO_UL,
            -> R.drawable.sumup_troubleshooting_not_found_solo_lite
        }
        return BtConnectionFailureUiState(
            BtConnectionFailureUiModel(
                R.string.sumup_bt_connection_failure_title,
                R.string.sumup_bt_connection_failure_description,
                icon,
            ),
            deviceType = getMobileDeviceTypeUseCase(isTablet),
            readerMarketingName = getReaderMarketingNameUseCase(troubleshootedReader.readerType),
        )
    }

    fun init(troubleshootedReader: TroubleshootedReader, isTablet: Boolean) {
        // postValue delivers on the main thread later, so init can be called off the main thread;
        // if it is called twice before delivery, observers only see the last state.
        _uiState.postValue(getUIState(troubleshootedReader, isTablet))
    }

    fun onSupportClicked() {
        val baseUrl = getBaseSupportUrlByCountryUseCase()
        // The path is appended to the base URL with no separator, so its leading slash is the only
        // one between them.
        val url = if (configProvider.isRegisterApp) {
            "/18RWV1d8rq6lcSverfe0CQ"
        } else {
            "/2Zhi4G9QqmfnsJ25U8GftR"
        }
        _openSupportPageEvent.postValue(Event("${baseUrl}${url}"))
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(
        private val configProvider: ConfigProvider,
        private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
        private val getMobileDeviceTypeUseCase: GetMobileDeviceTypeUseCase,
        private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
    ) :
        ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds BtConnectionFailureViewModel, cast unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BtConnectionFailureViewModel(
                configProvider,
                getReaderMarketingNameUseCase,
                getMobileDeviceTypeUseCase,
                getBaseSupportUrlByCountryUseCase,
            ) as T
    }
}
