/*
 * Makes sure the reader payment feature setting is ON and reports whether it is. invoke reads the
 * cached setting from the configuration model and returns true at once when it is already ON.
 * Otherwise it suspends while an update that turns the "reader_payment" feature on is sent through
 * the configuration model and the RPC manager. The response callback then resumes with true on
 * success or false on error.
 */
package com.fenvevo.merchant.reader.plugandplay

import app.util2.ByteUtils
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper
import com.fenvevo.merchant.reader.models.FeatureSetting
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionUpdateSettings
import com.fenvevo.merchant.reader.network.rpcEventGetReaderConfigurationDetails
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent
import com.fenvevo.merchant.reader.network.rpcReaderManager
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.inject.Inject

class EnableCardReaderPaymentOptionUseCase @Inject constructor(
    private val readerConfigurationModel: ReaderConfigurationModel,
    private val rpcReaderManager: rpcReaderManager
) {

    /**
     * Turns the callback-based settings update into a suspend call; the Boolean comes only from
     * the callback, and the return value of sendUserSettingsUpdate is not used.
     */
    private suspend fun enableCardReaderOption(): Boolean = suspendCancellableCoroutine { cont ->
        val callback = object : RpcEventProgressHelper.ResponseProgressHandler<rpcEventGetReaderConfigurationDetails>() {
            val onCancelLogMsg = "Failed to resume with result because coroutine was cancelled"
            override fun onSuccess(event: rpcEventGetReaderConfigurationDetails?) {
                cont.resume(true) {
                    ByteUtils.logDebug(onCancelLogMsg)
                }
            }

            override fun onError(event: rpcEvent?) {
                event?.printableErrorMessage
                cont.resume(false) {
                    ByteUtils.logDebug(onCancelLogMsg)
                }
            }
        }
        // The value sent is the enum constant's name, "ON", which matches the FeatureSetting that
        // isCardReaderOptionAvailable compares against.
        readerConfigurationModel.sendUserSettingsUpdate(
            rpcActionUpdateSettings.changeFeatureSetting(
                "reader_payment",
                FeatureSetting.ON.name
            ),
            callback,
            rpcReaderManager
        )
        cont.invokeOnCancellation { }
    }

    private fun isCardReaderOptionAvailable() =
        readerConfigurationModel.readerPaymentFeatureSetting == FeatureSetting.ON

    suspend operator fun invoke(): Boolean {
        // Skips the network round trip when the cached setting is already ON.
        return if (isCardReaderOptionAvailable()) {
            true
        } else {
            enableCardReaderOption()
        }
    }
}
