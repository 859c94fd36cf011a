package com.fenvevo.merchant.reader.di.dagger

import android.content.Context
import com.fenvevo.base.common.di.BaseCommonInjectionManager
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler

/**
 * DaggerHandler.kt's pure Dagger path (the one an app that is no Hilt application takes), built while that file
 * stays out: its Hilt path (createDaggerForApp) needs the host's Hilt graph through ReaderEntryPoint.
 */
object DaggerHandler {
    /**
     * Unset until createDaggerForSDK or setupDaggerHandler runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @get:JvmName("readerComponent")
    lateinit var readerComponent: ReaderComponent
        private set

    private fun readerSDKSingletonComponent(context: Context) = DaggerReaderSDKSingletonComponent
        .factory()
        .create(context.applicationContext)

    fun createDaggerForSDK(context: Context) {
        setupDaggerHandler(context, readerSDKSingletonComponent(context))
    }

    @JvmStatic
    fun getReaderComponent(): ReaderComponent = readerComponent

    fun getSumUpHelperComponent(): SumUpHelperComponent = getReaderComponent()

    fun setupDaggerHandler(
        context: Context,
        readerComponentCreator: ReaderComponent,
    ) {
        // Assign first, because the next two calls read the component back through
        // getReaderComponent. A second call replaces it for all three holders.
        readerComponent = readerComponentCreator
        BaseCommonInjectionManager.baseCommonComponent = getReaderComponent()
        TxResultDaggerHandler.setupDaggerHandler(context, getReaderComponent())
    }
}
