/*
 * Holds the single internal Dagger component, built from a context and the external component, for
 * module code to reach.
 */
package com.fenvevo.txresult.api.di.dagger

import android.content.Context
import com.fenvevo.txresult.di.dagger.DaggerTxResultInternalComponent
import com.fenvevo.txresult.di.dagger.TxResultInternalComponent

/**
 * DaggerHandler allows accessing the TxResultInternalComponent configured with a TxResultComponent ("external"
 * dependencies).
 */
object TxResultDaggerHandler {
  private lateinit var txResultInternalComponent: TxResultInternalComponent

  fun setupDaggerHandler(context: Context, txResultComponent: TxResultComponent) {
    txResultInternalComponent = DaggerTxResultInternalComponent.factory()
      .create(context, txResultComponent)
  }

  /**
   * Throws if setupDaggerHandler has not run first; a later setup call replaces the component.
   */
  internal fun getTxResultInternalComponent(): TxResultInternalComponent = txResultInternalComponent
}
