/*
 * Declares everything the reader SDK's graph must provide. It extends the base, tx-result and
 * helper component interfaces and the generated injectors of the web view and the share-receipt
 * receiver, so one object serves all those roles. DaggerHandler stores the built component as this
 * type and also hands it to BaseCommonInjectionManager and TxResultDaggerHandler, so each module
 * reaches the same shared instances. The inject overloads are picked at compile time by the
 * argument's static type.
 */
package com.fenvevo.merchant.reader.di.dagger

import com.fenvevo.base.common.di.dagger.BaseCommonComponent
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity
import com.fenvevo.merchant.reader.receiver.ShareReceiptReceiver_GeneratedInjector
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity
import com.fenvevo.merchant.reader.webview.ReaderWebViewActivity_GeneratedInjector
import com.fenvevo.merchant.reader.webview.ReaderWebViewFragment_GeneratedInjector
import com.fenvevo.txresult.api.di.dagger.TxResultComponent

/**
 * The SDK's graph as DaggerHandler holds it: what the base's and the tx-result module's screens take from it,
 * and the SDK's own injection targets (the Hilt_ bases of the web view and the share-receipt receiver inject
 * through their generated injectors, which it implements).
 */
interface ReaderComponent :
    BaseCommonComponent,
    TxResultComponent,
    SumUpHelperComponent,
    ReaderWebViewActivity_GeneratedInjector,
    ReaderWebViewFragment_GeneratedInjector,
    ShareReceiptReceiver_GeneratedInjector {
    /**
     * In the SDK component, this gives ReaderModuleCoreState the shared core manager and
     * environment handler, plus a new logout helper on each call.
     */
    fun inject(readerModuleCoreState: ReaderModuleCoreState)

    fun inject(loginActivity: LoginActivity)

    fun inject(cardReaderPaymentAPIDrivenPageActivity: CardReaderPaymentAPIDrivenPageActivity)

    fun inject(cardReaderSetupActivity: CardReaderSetupActivity)

    /**
     * Lets the troubleshooting activity call inject. The SDK component leaves the activity
     * untouched and injects its fragments through the overloads below.
     */
    fun inject(readerTroubleshootingActivity: ReaderTroubleshootingActivity)

    fun inject(readerSelectionFragment: ReaderSelectionFragment)

    fun inject(readerNotFoundFragment: ReaderNotFoundFragment)

    fun inject(btResetOptionFragment: BtResetOptionFragment)

    fun inject(btConnectionFailureFragment: BtConnectionFailureFragment)

    fun inject(bluetoothSetupInstructionsFragment: BluetoothSetupInstructionsFragment)

    fun inject(bluetoothResetInstructionsFragment: BluetoothResetInstructionsFragment)
}
