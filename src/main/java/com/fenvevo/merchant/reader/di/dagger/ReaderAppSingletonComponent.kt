/*
 * Declares the app-side Dagger graph, made of AppSingletonModule bindings plus every
 * ReaderEntryPoint method, which Dagger exposes as bindings.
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
        AppSingletonModule::class,
    ],
    dependencies = [
        ReaderEntryPoint::class,
    ],
)
interface ReaderAppSingletonComponent : ReaderComponent {

    /**
     * DaggerHandler calls this with the application context and the early entry point.
     */
    @Component.Factory
    interface Factory {

        // With @BindsInstance, the Context passed in will be available in the graph
        fun create(
            @BindsInstance @ApplicationContext context: Context,
            readerEntryPoint: ReaderEntryPoint,
        ): ReaderAppSingletonComponent
    }
}
