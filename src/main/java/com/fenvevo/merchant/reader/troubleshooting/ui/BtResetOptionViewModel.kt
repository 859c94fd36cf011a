/*
 * Drives the Bluetooth reset troubleshooting screen by rebuilding its UI state through
 * GetBtResetOptionUiModelUseCase from the reader type, tablet flag and whether device Bluetooth
 * has been reset. Clicking a phone or tablet option marks a reset as running and posts Loading.
 * The adapter callbacks then take over: an off report re-enables Bluetooth, an on report rebuilds
 * the model as reset and posts Success, and a failed toggle rebuilds it as not reset and posts
 * Error. Reader options post a navigation event instead. The isResetInProgress flag is shared by
 * these callbacks and keeps one Loading per cycle.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.util.Event
import com.fenvevo.base.common.util.SingleLiveEvent
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase
import javax.inject.Inject

class BtResetOptionViewModel @Inject constructor(
    private val getBtResetOptionUiModelUseCase: GetBtResetOptionUiModelUseCase,
    private val bluetoothHelper: BluetoothHelper,
) : ViewModel() {

    /**
     * Set by the first phone or tablet click and cleared only by the adapter-on or failed-toggle
     * callbacks, so repeated clicks during a reset post no extra Loading state.
     */
    private var isResetInProgress = false

    private val _uiState = MutableLiveData<BtResetOptionUiState>()
    val uiState: LiveData<BtResetOptionUiState>
        get() = _uiState

    private val _resetBluetoothOnDeviceState = MutableLiveData<ViewState<Unit>>()
    val resetBluetoothOnDeviceState: LiveData<ViewState<Unit>>
        get() = _resetBluetoothOnDeviceState

    private val _navigateToReaderResetInstruction = SingleLiveEvent<Event<Unit>>()
    val navigateToReaderResetInstruction: LiveData<Event<Unit>>
        get() = _navigateToReaderResetInstruction

    fun init(troubleshootedReader: TroubleshootedReader, isTablet: Boolean) {
        // Carries the reset flag over from the current state so that calling init again keeps a
        // finished reset; with no state yet it starts as false.
        val hasBluetoothOnDeviceBeenReset =
            _uiState.value?.btResetOptionUiModel?.hasBluetoothOnDeviceBeenReset ?: false
        _uiState.postValue(
            BtResetOptionUiState(
                getBtResetOptionUiModelUseCase(
                    readerType = troubleshootedReader.readerType,
                    isTablet = isTablet,
                    hasBluetoothOnDeviceBeenReset = hasBluetoothOnDeviceBeenReset,
                ),
            ),
        )
    }

    /**
     * Asks the helper to switch Bluetooth back on once the adapter reports off;
     * onBluetoothAdapterStateOn then completes the cycle.
     */
    fun onBluetoothAdapterStateOff() {
        bluetoothHelper.enableBluetooth()
    }

    fun onBluetoothAdapterStateOn(troubleshootedReader: TroubleshootedReader, isTablet: Boolean) {
        // Forces the reset flag to true, then clears the guard and reports Success, which ends the
        // cycle a phone or tablet click started.
        _uiState.postValue(
            BtResetOptionUiState(
                getBtResetOptionUiModelUseCase(
                    readerType = troubleshootedReader.readerType,
                    isTablet = isTablet,
                    hasBluetoothOnDeviceBeenReset = true,
                ),
            ),
        )
        isResetInProgress = false
        _resetBluetoothOnDeviceState.postValue(ViewState.Success(Unit))
    }

    /**
     * Phone and Tablet start an on-device reset, posting Loading once per cycle; Air, Solo and
     * ThreeG ask for navigation to reader reset instructions; any other option does nothing.
     */
    fun onBtResetOptionClicked(btResetOption: BtResetOption) {
        if (btResetOption is BtResetOption.Phone || btResetOption is BtResetOption.Tablet) {
            if (!isResetInProgress) {
                isResetInProgress = true
                _resetBluetoothOnDeviceState.postValue(ViewState.Loading(Unit))
            }
        } else if (btResetOption == BtResetOption.Air || btResetOption == BtResetOption.Solo || btResetOption == BtResetOption.ThreeG) {
            _navigateToReaderResetInstruction.postValue(null)
        }
    }

    fun onToggleBluetoothResult(
        isSuccessful: Boolean,
        troubleshootedReader: TroubleshootedReader,
        isTablet: Boolean
    ) {
        // Only failures are handled here: the flag goes back to false, the guard is cleared so the
        // user can retry, and Error is posted; success is left to the adapter state callbacks.
        if (!isSuccessful) {
            _uiState.postValue(
                BtResetOptionUiState(
                    getBtResetOptionUiModelUseCase(
                        readerType = troubleshootedReader.readerType,
                        isTablet = isTablet,
                        hasBluetoothOnDeviceBeenReset = false,
                    ),
                ),
            )
            isResetInProgress = false
            _resetBluetoothOnDeviceState.postValue(ViewState.Error("Error toggling bluetooth", Unit))
        }
    }

    /**
     * Builds the view model by hand from the same two dependencies for callers that go through
     * ViewModelProvider.
     */
    class Factory(
        private val getBtResetOptionUiModelUseCase: GetBtResetOptionUiModelUseCase,
        private val bluetoothHelper: BluetoothHelper,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BtResetOptionViewModel(
                getBtResetOptionUiModelUseCase,
                bluetoothHelper,
            ) as T
    }
}
