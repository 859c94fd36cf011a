package com.fenvevo.merchant.reader

import android.content.Context
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.util.LogoutReaderUtils
import javax.inject.Inject

/**
 * The SDK's core state, one for the process: the application context and the parts of the SDK's graph
 * that its static helpers reach (set by init, after the graph is built).
 */
class ReaderModuleCoreState private constructor() {
    @Inject lateinit var mConfigProvider: ConfigProvider
    @Inject lateinit var mReaderCoreManager: ReaderCoreManager
    @Inject lateinit var mLogoutReaderUtilsProvider: LogoutReaderUtils
    @Inject lateinit var mEnvironmentHandler: EnvironmentHandler
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
        DaggerHandler.getReaderComponent().inject(this)
    }

    /** Whether the SDK runs inside another app (the SDK build) rather than as the provider's own app. */
    fun isSDK(): Boolean = mConfigProvider.isSdk

    companion object {
        private val instance = ReaderModuleCoreState()

        @JvmStatic
        fun Instance(): ReaderModuleCoreState = instance

        /** Calls go through a local debugging proxy: internal builds that may change their environment only. */
        @JvmStatic
        fun isProxyMode(): Boolean = instance.mConfigProvider.let { it.isInternalBuild && it.areEnvironmentChangesAllowed }
    }
}
