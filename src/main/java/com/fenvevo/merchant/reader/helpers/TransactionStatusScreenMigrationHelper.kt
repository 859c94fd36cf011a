/*
 * Builds the fragment for a transaction's success or failure result. The transaction-status
 * feature flag picks between the newer screens and the legacy TxSuccessFragment or
 * TxFailedFragment. Each public factory hands two lambdas to one private switch, which reads the
 * flag on every call and runs only one of them. With the flag on, every failure variant returns
 * the same TxResultApi screen, and no argument of it is passed on. Only the success path forwards
 * its screen data to the new factory.
 */
package com.fenvevo.merchant.reader.helpers

import androidx.fragment.app.Fragment
import com.fenvevo.merchant.reader.models.TransactionStatus
import com.fenvevo.merchant.reader.serverdriven.model.Screen
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment
import com.fenvevo.txresult.api.TxResultApi
import javax.inject.Inject

class TransactionStatusScreenMigrationHelper @Inject constructor(
    private val txResultApi: TxResultApi,
    private val transactionStatusScreenFeatureFlag: TransactionStatusScreenFeatureFlag,
    private val transactionSuccessScreenFactory: TransactionSuccessScreenFactory,
) {

    /**
     * screenData defaults to null and goes unchanged to whichever path is chosen.
     */
    fun createTransactionSuccessScreen(screenData: Screen? = null): Fragment {
        return switchBasedOnFeatureFlag(
            actionIfEnabled = { transactionSuccessScreenFactory.create(screenData) },
            actionIfDisabled = { TxSuccessFragment.newInstance(screenData) },
        )
    }

    /**
     * The message, status and code reach only the legacy fragment.
     */
    fun createTransactionFailedScreen(
        errorMessage: String?,
        status: TransactionStatus,
        errorCode: Int,
    ): Fragment {
        return switchBasedOnFeatureFlag(
            actionIfEnabled = { txResultApi.createTransactionFailedScreen() },
            actionIfDisabled = {
                TxFailedFragment.newInstance(
                    errorMessage,
                    status,
                    errorCode,
                )
            },
        )
    }

    fun createTransactionFailedScreen(screenData: Screen): Fragment {
        return switchBasedOnFeatureFlag(
            actionIfEnabled = { txResultApi.createTransactionFailedScreen() },
            actionIfDisabled = { TxFailedFragment.newInstance(screenData) },
        )
    }

    fun createTransactionFailedScreenForConnectionLost(): Fragment {
        return switchBasedOnFeatureFlag(
            actionIfEnabled = { txResultApi.createTransactionFailedScreen() },
            actionIfDisabled = { TxFailedFragment.newInstanceForConnectionLost() },

            )
    }

    fun createTransactionFailedScreenForAppUpdate(): Fragment {
        return switchBasedOnFeatureFlag(
            actionIfEnabled = { txResultApi.createTransactionFailedScreen() },
            actionIfDisabled = { TxFailedFragment.newInstanceForAppUpdate() },
        )
    }

    /**
     * Taking lambdas means the fragment on the path not chosen is never built. The flag is
     * evaluated afresh each time, including its remote JSON parse.
     */
    private fun switchBasedOnFeatureFlag(actionIfEnabled: () -> Fragment, actionIfDisabled: () -> Fragment): Fragment {
        return if (transactionStatusScreenFeatureFlag.isEnabled()) {
            actionIfEnabled()
        } else {
            actionIfDisabled()
        }
    }
}
