package com.fenvevo.merchant.reader.di.dagger

/** The SDK's graph as its helpers see it (DaggerHandler.getSumUpHelperComponent). */
interface SumUpHelperComponent
