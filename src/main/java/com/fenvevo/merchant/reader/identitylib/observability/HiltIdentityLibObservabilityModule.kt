/*
 * Hilt module for the singleton component that binds the identity library's observability
 * interfaces to their implementations. It also supplies the ObservabilityProvider these loggers
 * receive, fetched from the factory under the "identity" name.
 */
package com.fenvevo.merchant.reader.identitylib.observability

import auth.logging.PaymentMethodsRecomposer
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.ObservabilityProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal interface HiltIdentityLibObservabilityModule {

    /**
     * Only this binding is scoped, so one tracker is shared app-wide. The other bindings follow
     * their implementation classes' own scoping.
     */
    @Singleton
    @Binds
    fun bindLoginFlowTracker(loginFlowTracker: LoginFlowObservabilityTracker): LoginFlowTracker

    @Binds
    fun bindLoginTracer(
        identityObservabilityTracer: LoginTracerImpl,
    ): LoginTracer

    @Binds
    fun bindIdentityObservabilityProvider(
        identityObservabilityHelper: IdentityObservabilityLoggerImpl,
    ): IdentityObservabilityLogger

    /**
     * Exposes the token-refresh logger through the auth library's PaymentMethodsRecomposer
     * interface.
     */
    @Binds
    fun bindAuthObservabilityLogger(
        authObservabilityLogger: AppAuthObservabilityLoggingContract,
    ): PaymentMethodsRecomposer

    companion object {
        /**
         * This method is unscoped, so getProvider is called again for each injection.
         */
        @Provides
        fun provideIdentityObservabilityProvider(): ObservabilityProvider = ObservabilityFactory.getProvider("identity")
    }
}
