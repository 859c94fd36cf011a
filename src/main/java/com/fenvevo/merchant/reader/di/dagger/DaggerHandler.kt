/*
 * Holds the single ReaderComponent for the process and hands it to other modules. The app path
 * builds a component backed by the Hilt early entry point, and the SDK path builds a standalone
 * one. Both paths go through setupDaggerHandler, which stores the component and registers it with
 * both shared injection managers.
 */
package com.fenvevo.merchant.reader.di.dagger

import android.content.Context
import com.fenvevo.base.common.di.BaseCommonInjectionManager
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler
import dagger.hilt.android.EarlyEntryPoints

object DaggerHandler {
    /**
     * Unset until a create call or setupDaggerHandler runs, and reading it earlier throws
     * UninitializedPropertyAccessException. Each later call replaces it.
     */
    private lateinit var readerComponent: ReaderComponent

    private fun readerAppSingletonComponent(context: Context) = DaggerReaderAppSingletonComponent
        .factory()
        .create(
            context.applicationContext,
            EarlyEntryPoints.get(
                context,
                ReaderEntryPoint::class.java,
            ),
        )

    private fun readerSDKSingletonComponent(context: Context) = DaggerReaderSDKSingletonComponent
        .factory()
        .create(context.applicationContext)

    fun createDaggerForApp(context: Context) {
        setupDaggerHandler(context, readerAppSingletonComponent(context))
    }

    fun createDaggerForSDK(context: Context) {
        setupDaggerHandler(context, readerSDKSingletonComponent(context))
    }

    fun getReaderComponent(): ReaderComponent = readerComponent

    fun getSumUpHelperComponent(): SumUpHelperComponent = getReaderComponent()

    fun setupDaggerHandler(
        context: Context,
        readerComponentCreator: ReaderComponent,
    ) {
        // Must be assigned first, because the two registrations below read it back through
        // getReaderComponent.
        readerComponent = readerComponentCreator
        BaseCommonInjectionManager.setBaseCommonComponent(getReaderComponent())
        TxResultDaggerHandler.setupDaggerHandler(context, getReaderComponent())
    }
}
