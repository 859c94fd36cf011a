package com.fenvevo.merchant.reader.di.dagger

import dagger.Module

/** The bindings of the SDK's pure Dagger graph (ReaderSDKSingletonComponent); DaggerReaderSDKSingletonComponent builds them. */
@Module
interface SDKSingletonModule
