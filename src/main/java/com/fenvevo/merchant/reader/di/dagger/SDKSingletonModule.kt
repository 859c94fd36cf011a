package com.fenvevo.merchant.reader.di.dagger

import com.fenvevo.merchant.reader.di.dagger.modules.stubs.DaggerSDKPrintStubModule
import dagger.Module

/**
 * The bindings of the SDK's pure Dagger graph (ReaderSDKSingletonComponent); DaggerReaderSDKSingletonComponent builds them.
 * Of the SDK build's modules it includes those that stand in the tree.
 */
@Module(includes = [DaggerSDKPrintStubModule::class])
interface SDKSingletonModule
