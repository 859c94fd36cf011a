/*
 * Supplies singletons for plain Dagger graphs that include it: a fixed build configuration, a user
 * details provider over IdentityModel, and the shared d_2 image loader. The loader provider lazily
 * creates the process-wide d_2.d instance under a class lock, and returns it unchanged once it
 * holds a configuration. Otherwise it fills an e_2 builder with OkHttp-backed downloading plus
 * defaults, builds an i5.g_2 configuration, and installs it under a lock on the instance.
 */
package com.fenvevo.merchant.reader.di.dagger.modules

import android.app.ActivityManager
import android.content.Context
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.merchant.reader.identitylib.helpers.IdentityModelUserDetailsProvider
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.network.OkHttpImageDownloader
import dagger.Module
import dagger.Provides
import dagger.hilt.migration.DisableInstallInCheck
import okhttp3.OkHttpClient
import f5.a_2
import i5.c_2
import i5.d_2
import i5.e_2
import i5.h_2
import java.io.File
import javax.inject.Singleton
import md.l_2
import app.printer2.g_2
import app.image.b_2

@Module
@DisableInstallInCheck
interface DaggerSDKSingletonModule {

    companion object {

        @Provides
        @Singleton
        fun provideBuildConfiguration(): BuildConfiguration = BuildConfiguration(
            "com.fenvevo.merchant.reader",
            false,
            false,
            "production",
            true,
            false,
        )

        @Provides
        @Singleton
        fun provideImageLoader(
            context: Context,
            okHttpClient: OkHttpClient,
        ): d_2 {
            // Lazily create the shared image loader instance
            if (d_2.d == null) {
                // The second null test inside the class lock stops two threads that both passed
                // the outer test from each creating and publishing an instance.
                synchronized(d_2::class.java) {
                    if (d_2.d == null) {
                        val newLoader = d_2()
                        newLoader.c = b_2()
                        d_2.d = newLoader
                    }
                }
            }
            val imageLoader = d_2.d
            // Already configured, reuse as is
            if (imageLoader.a != null) {
                return imageLoader
            }

            // Display options: cache in memory and on disk
            val optionsBuilder = c_2()
            optionsBuilder.a = true
            optionsBuilder.b = true
            val options = c_2(optionsBuilder)

            // Every builder field except j is cleared before the context, display options and
            // downloader are set. The remaining fields are then filled with defaults below.
            val configBuilder = e_2()
            configBuilder.b = null
            configBuilder.c = null
            configBuilder.d = false
            configBuilder.e = false
            configBuilder.f = null
            configBuilder.g = null
            configBuilder.h = null
            configBuilder.i = null
            configBuilder.k = null
            val applicationContext = context.applicationContext
            configBuilder.a = applicationContext
            configBuilder.k = options
            // Image requests go through the injected OkHttpClient. Because i is set here, the
            // BaseImageDownloader fallback below does not replace it.
            configBuilder.i = OkHttpImageDownloader(context, okHttpClient)

            // Fill in defaults for everything not set explicitly
            if (configBuilder.b == null) {
                configBuilder.b = l_2.m(3, 3, 1)
            } else {
                configBuilder.d = true
            }
            if (configBuilder.c == null) {
                configBuilder.c = l_2.m(3, 3, 1)
            } else {
                configBuilder.e = true
            }
            if (configBuilder.g == null) {
                if (configBuilder.h == null) {
                    configBuilder.h = g_2()
                }
                val fileNameGenerator = configBuilder.h
                val cacheDir = l_2.s(applicationContext, false)
                val imagesDir = File(cacheDir, "uil-images")
                // The reserve directory is a uil-images folder under the l_2.s(context, false)
                // directory. If that folder is missing and cannot be created, the directory itself
                // is used.
                val reserveCacheDir = if (imagesDir.exists() || imagesDir.mkdir()) imagesDir else cacheDir
                val diskCacheDir = l_2.s(applicationContext, true)
                configBuilder.g = a_2(diskCacheDir, reserveCacheDir, fileNameGenerator)
            }
            if (configBuilder.f == null) {
                // Memory cache sized to an eighth of the app's memory class
                val activityManager = applicationContext.getSystemService("activity") as ActivityManager
                val memoryClass = activityManager.memoryClass
                // For example, a memory class of 192 gives 192 * 1048576 / 8 = 25165824 bytes.
                // When the checked flag bit is set in the app info, the large memory class
                // replaces it.
                val memoryCacheSize = (
                    if ((applicationContext.applicationInfo.flags and 0x100000) != 0) {
                        activityManager.largeMemoryClass
                    } else {
                        memoryClass
                    }
                    ) * 1048576 / 8
                configBuilder.f = h5.a_2(memoryCacheSize)
            }
            if (configBuilder.i == null) {
                configBuilder.i = BaseImageDownloader(applicationContext)
            }
            if (configBuilder.j == null) {
                configBuilder.j = g_2()
            }
            if (configBuilder.k == null) {
                val defaultOptionsBuilder = c_2()
                configBuilder.k = c_2(defaultOptionsBuilder)
            }
            // The configuration is built outside any lock, so two racing callers may each build
            // one, but only one of them is installed.
            val config = i5.g_2(configBuilder)

            // Rechecks a under the instance lock. The first caller stores h_2(config) in b, then
            // the config in a. A later racing caller only logs the warning and returns the loader
            // already configured.
            synchronized(imageLoader) {
                if (imageLoader.a == null) {
                    imageLoader.b = h_2(config)
                    imageLoader.a = config
                } else {
                    md.d_2.M(
                        5,
                        null,
                        "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.",
                    )
                }
            }
            return imageLoader
        }

        @Provides
        @Singleton
        fun provideUserDetailsProvider(identityModel: IdentityModel): UserDetailsProvider =
            IdentityModelUserDetailsProvider(identityModel)
    }
}
