/*
 * Declares the internal injector for the transaction-result screens. Factory.create builds it from
 * the application context and the outward TxResultComponent, and each inject call fills the
 * @Inject fields of one result fragment.
 */
package com.fenvevo.txresult.di.dagger

import android.content.Context
import com.fenvevo.txresult.api.di.dagger.TxResultComponent
import com.fenvevo.txresult.failed.TransactionFailedFragment
import com.fenvevo.txresult.success.TransactionSuccessFragment
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Singleton
internal interface TxResultInternalComponent {


    interface Factory {

        fun create(
            @ApplicationContext context: Context,
            txResultComponent: TxResultComponent,
        ): TxResultInternalComponent
    }

    // injections

    fun inject(transactionSuccessFragment: TransactionSuccessFragment)
    fun inject(transactionFailedFragment: TransactionFailedFragment)
}
