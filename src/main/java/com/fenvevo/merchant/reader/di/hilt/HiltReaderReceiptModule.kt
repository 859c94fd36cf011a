/*
 * Builds a ReceiptsService configured with the current access token, receipts URL and merchant
 * code, together with the shared device information and HTTP client.
 */
package com.fenvevo.merchant.reader.di.hilt

import app.token.TokenProvider
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.common.network.Configuration
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.receipts.core.ReceiptsAPI
import com.fenvevo.receipts.core.ReceiptsService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient

@InstallIn(SingletonComponent::class)
@Module
interface HiltReaderReceiptModule {
    companion object {
        /**
         * Unscoped, so a fresh service is built on every injection and picks up the access token,
         * merchant code and toggle state at that moment. takeIf passes the TokenProvider only
         * while IdentityAuthLoginToggle.isEnabled is true; when the toggle is off, the builder
         * receives null instead.
         */
        @Provides
        fun provideReceiptService(
            identityModel: IdentityModel,
            tokenProvider: TokenProvider,
            identityAuthLoginToggle: IdentityAuthLoginToggle,
            deviceInformation: DeviceInformation,
            okHttpClient: OkHttpClient,
            environmentHandler: EnvironmentHandler,
        ): ReceiptsService =
            ReceiptsAPI
                .Builder(
                    Configuration(
                        identityModel.accessToken,
                        environmentHandler.receiptsUrl,
                        identityModel.merchantCode,
                    ),
                    deviceInformation,
                    okHttpClient,
                    tokenProvider.takeIf { identityAuthLoginToggle.isEnabled },
                ).build()
    }
}
