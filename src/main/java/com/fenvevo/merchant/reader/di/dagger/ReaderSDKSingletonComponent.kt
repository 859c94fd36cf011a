/*
 * Declares the standalone SDK Dagger graph, built from SDKSingletonModule and the application
 * Context only, with nothing drawn from a Hilt entry point.
 */
package com.fenvevo.merchant.reader.di.dagger

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        SDKSingletonModule::class,
    ],
)
interface ReaderSDKSingletonComponent : ReaderComponent {
    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance @ApplicationContext context: Context,
        ): ReaderSDKSingletonComponent
    }
}
