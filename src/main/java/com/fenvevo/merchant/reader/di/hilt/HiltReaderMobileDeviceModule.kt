/*
 * Creates the app's single DeviceInformation from the application context and the string form of
 * the identity model's device UUID. Being @Singleton, it captures the UUID present at first
 * injection, so a later change to identityModel.deviceUUID is not reflected.
 */
package com.fenvevo.merchant.reader.di.hilt

import android.content.Context
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltReaderMobileDeviceModule {
    companion object {
        @Singleton
        @Provides
        fun provideDeviceInformation(
            @ApplicationContext context: Context,
            identityModel: IdentityModel,
        ): DeviceInformation =
            DeviceInformation.create(
                context,
                identityModel.deviceUUID.toString(),
            )
    }
}
