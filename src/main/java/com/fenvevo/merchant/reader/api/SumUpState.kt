package com.fenvevo.merchant.reader.api

import android.content.Context
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler

/** The SDK's start: called once, from the host's Application.onCreate. */
object SumUpState {
    /** Builds the SDK's object graph (the pure Dagger one: the host is no Hilt application) and its core state. */
    @JvmStatic
    fun init(context: Context) {
        DaggerHandler.createDaggerForSDK(context)
        ReaderModuleCoreState.Instance().init(context)
    }
}
