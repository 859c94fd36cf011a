/*
 * Supplies AppAuthObservabilityLoggingContract objects to dependency injection. Each get()
 * resolves an ObservabilityProvider from the stored provider and passes it to the contract's
 * constructor.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import inject.Provider;

public final class AppAuthObservabilityLoggingContract_Factory implements Provider {
  private final Provider<ObservabilityProvider> observabilityProvider;

  public AppAuthObservabilityLoggingContract_Factory(
      Provider<ObservabilityProvider> observabilityProvider) {
    this.observabilityProvider = observabilityProvider;
  }

  @Override
  public AppAuthObservabilityLoggingContract get() {
    // Builds a new logging contract on every call; this factory stores no instance.
    return newInstance(observabilityProvider.get());
  }

  public static AppAuthObservabilityLoggingContract_Factory create(
      Provider<ObservabilityProvider> observabilityProvider) {
    return new AppAuthObservabilityLoggingContract_Factory(observabilityProvider);
  }

  public static AppAuthObservabilityLoggingContract newInstance(
      ObservabilityProvider observabilityProvider) {
    return new AppAuthObservabilityLoggingContract(observabilityProvider);
  }
}
