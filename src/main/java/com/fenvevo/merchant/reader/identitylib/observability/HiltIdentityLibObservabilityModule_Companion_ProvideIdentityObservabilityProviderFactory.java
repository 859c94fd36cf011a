/*
 * Exposes the ObservabilityProvider from the companion of HiltIdentityLibObservabilityModule as an
 * injectable provider. get() and the static provideIdentityObservabilityProvider both call the
 * companion method and reject a null result. The factory has no fields, so a single shared
 * instance held in InstanceHolder serves every create() call.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Preconditions;
import inject.Provider;

public final class HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory implements Provider {
  @Override
  public ObservabilityProvider get() {
    // Calls the companion method again on each call; whether the same ObservabilityProvider comes
    // back depends on that method.
    return provideIdentityObservabilityProvider();
  }

  public static HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory create(
      ) {
    // Returns the shared holder instance instead of allocating, which works because this factory
    // keeps no per-instance state.
    return InstanceHolder.instance();
  }

  public static ObservabilityProvider provideIdentityObservabilityProvider() {
    ObservabilityProvider provider = HiltIdentityLibObservabilityModule.Companion.provideIdentityObservabilityProvider();
    // Fails with an exception if the module method returns null, so a null ObservabilityProvider
    // never reaches the code that injects it.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }

  /**
   * Holder-class idiom: INSTANCE is created when this nested class is first initialized, on the
   * first instance() call. JVM class initialization then makes sure only one instance is built,
   * even under concurrent calls.
   */
  public static final class InstanceHolder {
    private static final HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory INSTANCE = new HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory();

    private InstanceHolder() {}

    public static HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory instance() {
      return INSTANCE;
    }
  }
}
