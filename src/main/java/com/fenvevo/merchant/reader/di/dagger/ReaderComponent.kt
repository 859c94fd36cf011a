package com.fenvevo.merchant.reader.di.dagger

import com.fenvevo.base.common.di.dagger.BaseCommonComponent
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity
import com.fenvevo.txresult.api.di.dagger.TxResultComponent

/**
 * The SDK's graph as DaggerHandler holds it: what the base's and the tx-result module's screens take from it,
 * and the SDK's own injection targets.
 */
interface ReaderComponent : BaseCommonComponent, TxResultComponent, SumUpHelperComponent {
    fun inject(readerModuleCoreState: ReaderModuleCoreState)

    fun inject(loginActivity: LoginActivity)

    fun inject(cardReaderPaymentAPIDrivenPageActivity: CardReaderPaymentAPIDrivenPageActivity)
}
