/*
 * Reacts to USB attach and detach events for a Solo reader, gated by two feature flags and a
 * register-app check. On attach, an eligible device gets a permission check and a connection
 * attempt on a background IO scope, followed by a success or failure toast. On detach, only a
 * disconnected toast is shown. isSolo matches the device's vendor and product ids.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.hardware.usb.UsbDevice
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.featureflag.FeatureUtils
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class UsbPlugAndPlayController @Inject constructor(
    private val featureUtils: FeatureUtils,
    private val configProvider: ConfigProvider,
    private val soloUsbIdentifier: SoloUsbIdentifier,
    private val toastHelper: UsbPlugAndPlayToastHelper,
    private val connectUSBCardReaderUseCase: ConnectUSBCardReaderUseCase,
    private val checkUsbPermissionsUseCase: CheckUsbPermissionsUseCase,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) : UsbPlugAndPlay {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later attach or detach
     * events can still launch work.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)

    private fun isSoloPlugAndPlayEnabled(): Boolean {
        val featureEnabled = featureUtils.isFeatureEnabled("Solo Plug and Play")
        val soloOverUSBFF = featureUtils.isFeatureEnabled("Solo over USB")
        val isRegisterApp = configProvider.isRegisterApp()
        // All three checks must pass; if any one is off, both attach and detach handling do
        // nothing.
        return featureEnabled && soloOverUSBFF && isRegisterApp
    }

    private suspend fun showUserNotification(result: Result<*>) {
        // Any failure maps to the failed toast; a success counts as connected whatever value it
        // holds.
        val uiConnectionState = when {
            result.isFailure -> UsbPlugAndPlayToastHelper.ConnectionState.USB_CONNECTION_FAILED
            else -> UsbPlugAndPlayToastHelper.ConnectionState.USB_CONNECTION_SUCCESSFUL
        }
        toastHelper.showToast(uiConnectionState)
    }

    override fun startSoloUsbConnection(usbDevice: UsbDevice) {
        usbDevice.toString()
        if (!isSoloPlugAndPlayEnabled()) {
            return
        }

        if (soloUsbIdentifier.isEligibleToConnect()) {
            coroutineScope.launch {
                // A denied permission ends the attempt silently, with no connection and no toast.
                if (!(checkUsbPermissionsUseCase.invoke(usbDevice))) {
                    return@launch
                }
                showUserNotification(connectUSBCardReaderUseCase.invoke())
            }
        }
    }

    override fun handleSoloUsbDisconnection(usbDevice: UsbDevice) {
        if (!isSoloPlugAndPlayEnabled()) {
            return
        }

        // A coroutine is launched because showToast suspends while it switches to the main
        // dispatcher.
        coroutineScope.launch {
            toastHelper.showToast(UsbPlugAndPlayToastHelper.ConnectionState.USB_DISCONNECTED)
        }
    }

    override fun isSolo(usbDevice: UsbDevice): Boolean {
        return soloUsbIdentifier.isSoloVendorAndProductId(usbDevice)
    }
}
