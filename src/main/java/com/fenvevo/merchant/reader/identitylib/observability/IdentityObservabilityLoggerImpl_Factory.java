/*
 * Supplies IdentityObservabilityLoggerImpl objects to dependency injection from two dependencies,
 * an ObservabilityProvider and a LocaleUtils helper. The constructor and create() only store the
 * providers. Each get() resolves both and passes them through newInstance to the logger's
 * constructor.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import com.fenvevo.base.common.util.LocaleUtils;
import com.fenvevo.observabilitylib.ObservabilityProvider;

import inject.Provider;

public final class IdentityObservabilityLoggerImpl_Factory implements Provider {
  private final Provider<ObservabilityProvider> observabilityProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  public IdentityObservabilityLoggerImpl_Factory(Provider<ObservabilityProvider> observabilityProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    this.observabilityProvider = observabilityProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public IdentityObservabilityLoggerImpl get() {
    // Resolves the observability provider before the locale helper, matching the constructor's
    // parameter order. Every call builds a separate logger.
    return newInstance(observabilityProvider.get(), localeUtilsProvider.get());
  }

  public static IdentityObservabilityLoggerImpl_Factory create(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    return new IdentityObservabilityLoggerImpl_Factory(observabilityProvider, localeUtilsProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; it calls the constructor
   * directly.
   */
  public static IdentityObservabilityLoggerImpl newInstance(
      ObservabilityProvider observabilityProvider, LocaleUtils localeUtils) {
    return new IdentityObservabilityLoggerImpl(observabilityProvider, localeUtils);
  }
}
