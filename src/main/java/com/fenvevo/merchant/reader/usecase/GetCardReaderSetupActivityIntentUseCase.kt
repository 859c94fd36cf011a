/*
 * Builds the intent that opens card reader setup and chooses the connection type the setup screen
 * starts with.
 */
package com.fenvevo.merchant.reader.usecase

import app.cardreader.ReaderConnectionType
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity
import javax.inject.Inject

class GetCardReaderSetupActivityIntentUseCase @Inject constructor(
    val soloUsbIdentifier: SoloUsbIdentifier,
    val readerPreferencesManager: ReaderPreferencesManager,
) {
    operator fun invoke(
        context: android.content.Context,
        caller: String?,
        isCalledFromCheckout: Boolean,
    ): android.content.Intent {
        // Cable is chosen when the USB identifier reports an eligible reader, whatever the caller.
        // It is also chosen when the saved connection type is CABLE and the call comes from
        // checkout. For example, a saved CABLE preference with isCalledFromCheckout false and no
        // eligible reader gives BLUETOOTH_SMART.
        return if (soloUsbIdentifier.isEligibleToConnect() || (readerPreferencesManager.connectionType == ReaderConnectionType.CABLE && isCalledFromCheckout)) {
            CardReaderSetupActivity.getIntent(
                context,
                ReaderConnectionType.CABLE,
                caller,
                isCalledFromCheckout,
            )
        } else {
            CardReaderSetupActivity.getIntent(
                context,
                ReaderConnectionType.BLUETOOTH_SMART,
                caller,
                isCalledFromCheckout,
            )
        }
    }
}
