/*
 * Tells Hilt, at application scope, which classes back the Firebase and observability wrappers and
 * which modifier classes make up the Set<Modifier> that ObservabilityWrapperImpl receives. The two
 * wrapper bindings are scoped @Singleton, so every injection site shares one instance of each.
 * Each modifier binding adds one element to that multibound set. ObservabilityWrapperImpl turns
 * the set into a list and passes it to the observability library's setup when the kit is enabled.
 * A modifier joins that pipeline only through another @Binds @IntoSet method here.
 */
package com.fenvevo.base.analytics.di

import com.fenvevo.base.analytics.observability.FirebaseWrapper
import com.fenvevo.base.analytics.observability.FirebaseWrapperImpl
import com.fenvevo.base.analytics.observability.ObservabilityWrapper
import com.fenvevo.base.analytics.observability.ObservabilityWrapperImpl
import com.fenvevo.base.analytics.observability.modifiers.AppExceptionModifier
import com.fenvevo.base.analytics.observability.modifiers.AppMetricModifier
import com.fenvevo.base.analytics.observability.modifiers.AppModifier
import com.fenvevo.base.analytics.observability.modifiers.DeviceMetricModifier
import com.fenvevo.base.analytics.observability.modifiers.DeviceModifier
import com.fenvevo.base.analytics.observability.modifiers.LocaleModifier
import com.fenvevo.base.analytics.observability.modifiers.MerchantEnvironmentMetricModifier
import com.fenvevo.base.analytics.observability.modifiers.MerchantEnvironmentModifier
import com.fenvevo.base.analytics.observability.modifiers.NetworkModifier
import com.fenvevo.base.analytics.observability.modifiers.RegisterModifier
import com.fenvevo.base.analytics.observability.modifiers.RemoteConfigModifier
import com.fenvevo.observabilitylib.core.modifier.Modifier

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
internal interface HiltBaseAnalyticsObservabilityModule {
    /**
     * Every caller of FirebaseWrapper gets the same FirebaseWrapperImpl; it only forwards to the
     * Crashlytics singleton.
     */
    @Singleton
    @Binds
    fun bindFirebaseWrapper(firebaseWrapper: FirebaseWrapperImpl): FirebaseWrapper

    /**
     * One shared instance, so init() on it configures the library for the whole app.
     */
    @Singleton
    @Binds
    fun bindObservabilityWrapper(observabilityWrapper: ObservabilityWrapperImpl): ObservabilityWrapper

    @Binds
    @IntoSet
    fun bindLocaleModifier(modifier: LocaleModifier): Modifier

    @Binds
    @IntoSet
    fun bindAppExceptionModifier(modifier: AppExceptionModifier): Modifier

    @Binds
    @IntoSet
    fun bindMerchantEnvironmentModifier(modifier: MerchantEnvironmentModifier): Modifier

    @Binds
    @IntoSet
    fun bindRemoteConfigModifier(modifier: RemoteConfigModifier): Modifier

    @Binds
    @IntoSet
    fun bindRegisterModifier(modifier: RegisterModifier): Modifier

    @Binds
    @IntoSet
    fun bindAppModifier(modifier: AppModifier): Modifier

    @Binds
    @IntoSet
    fun bindDeviceModifier(modifier: DeviceModifier): Modifier

    @Binds
    @IntoSet
    fun bindNetworkModifier(modifier: NetworkModifier): Modifier

    /**
     * The metric modifiers share the same Set<Modifier> as the others, so the library receives
     * them in the same list.
     */
    @Binds
    @IntoSet
    fun bindMerchantEnvironmentMetricModifier(modifier: MerchantEnvironmentMetricModifier): Modifier

    @Binds
    @IntoSet
    fun bindAppMetricModifier(modifier: AppMetricModifier): Modifier

    @Binds
    @IntoSet
    fun bindDeviceMetricModifier(modifier: DeviceMetricModifier): Modifier
}
