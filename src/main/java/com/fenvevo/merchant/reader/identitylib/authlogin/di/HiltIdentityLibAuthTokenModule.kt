/*
 * A Hilt module that binds InvalidTokenCallback as the single app-wide InvalidTokenListener, so
 * invalid-token reports reach LoginIntentProvider through it.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin.di

import identityapi.InvalidTokenListener
import com.fenvevo.merchant.reader.identitylib.authlogin.api.implementation.InvalidTokenCallback
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltIdentityLibAuthTokenModule {

    @Singleton
    @Binds
    fun bindInvalidTokenCallback(invalidTokenCallback: InvalidTokenCallback): InvalidTokenListener
}
