/*
 * Declares the six objects the transaction result module takes from the host's component: receipt
 * printing, permission checks, the event bus wrapper, coroutine dispatchers, the result API and
 * the failure-reason strings, each exposed by a provision method without arguments.
 */
package com.fenvevo.txresult.api.di.dagger

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import com.fenvevo.txresult.api.TxResultApi

/**
 * What the host's component hands to the transaction result module (see TxResultDaggerHandler).
 */
interface TxResultComponent {
    fun printerApi(): ReceiptPrintingHelperApi
    fun permissionUtils(): PermissionUtils
    fun eventBusWrapper(): EventBusWrapper
    fun coroutinesDispatcherProvider(): CoroutinesDispatcherProvider
    fun txResultApi(): TxResultApi
    fun failureReasonStringMapper(): FailureReasonStringMapper
}
