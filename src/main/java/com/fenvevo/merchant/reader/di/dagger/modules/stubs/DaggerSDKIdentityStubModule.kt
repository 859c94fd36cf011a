/*
 * Maps the identity interfaces (refresh and access token providers, auth request provider,
 * migration trial repository, login tracer and observability logger) to stub classes. Hilt's
 * install check is disabled, so the module applies only to components that include it explicitly.
 * Being internal, it can only be referenced from within its own Kotlin module. The token, auth and
 * migration bindings are shared singletons per component.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs

import app.auth.AuthRequestProvider
import app.token.RefreshTokenProvider
import app.token.TokenProvider
import com.fenvevo.merchant.reader.identitylib.observability.IdentityObservabilityLogger
import com.fenvevo.merchant.reader.identitylib.observability.LoginTracer
import com.fenvevo.merchant.reader.identitylib.stub.StubAuthRequestProvider
import com.fenvevo.merchant.reader.identitylib.stub.StubIdentityObservabilityLogger
import com.fenvevo.merchant.reader.identitylib.stub.StubLoginTracer
import com.fenvevo.merchant.reader.identitylib.stub.StubMigrationRepository
import com.fenvevo.merchant.reader.identitylib.stub.StubRefreshTokenProvider
import com.fenvevo.merchant.reader.identitylib.stub.StubTokenProvider
import com.fenvevo.migration.MigrationTrialRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck
import javax.inject.Singleton

@Module
@DisableInstallInCheck
internal interface DaggerSDKIdentityStubModule {
    @Singleton
    @Binds
    fun bindRefreshTokenProvider(refreshTokenProvider: StubRefreshTokenProvider): RefreshTokenProvider

    @Singleton
    @Binds
    fun bindTokenProvider(tokenProvider: StubTokenProvider): TokenProvider

    @Singleton
    @Binds
    fun bindAuthRequestProvider(authRequestProvider: StubAuthRequestProvider): AuthRequestProvider

    @Singleton
    @Binds
    fun bindMigrationTrialRepository(migrationTrialRepository: StubMigrationRepository): MigrationTrialRepository

    /**
     * No scope here, so the tracer and the logger below follow whatever scope their stub classes
     * declare.
     */
    @Binds
    fun bindLoginTracer(stub: StubLoginTracer): LoginTracer

    @Binds
    fun bindIdentityObservabilityLogger(stub: StubIdentityObservabilityLogger): IdentityObservabilityLogger
}
