/*
 * A Hilt module, installed in the singleton component, that makes AppAuthEnvironmentContract the
 * AuthEnvironmentProvider implementation; @Binds needs no method body, and @Singleton keeps one
 * shared instance.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin.di

import identityapi.AuthEnvironmentProvider
import com.fenvevo.merchant.reader.identitylib.authlogin.api.implementation.AppAuthEnvironmentContract
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltIdentityAuthEnvironmentModule {

    @Singleton
    @Binds
    fun bindIdentityAuthEnvironment(appAuthEnvironment: AppAuthEnvironmentContract): AuthEnvironmentProvider
}
