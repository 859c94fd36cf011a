/*
 * Supplies LoginTracerImpl objects to dependency injection. It combines an ObservabilityProvider
 * with a NetworkTracingSpanController from the analytics observability package. Both dependencies
 * come from stored providers, and each get() resolves them and hands them to the LoginTracerImpl
 * constructor through newInstance.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController;
import com.fenvevo.observabilitylib.ObservabilityProvider;

import inject.Provider;

public final class LoginTracerImpl_Factory implements Provider {
  private final Provider<ObservabilityProvider> observabilityProvider;

  /**
   * Holds a provider for the network tracing span controller, resolved only when get() runs, not
   * when the factory is built.
   */
  private final Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider;

  public LoginTracerImpl_Factory(Provider<ObservabilityProvider> observabilityProvider,
      Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider) {
    this.observabilityProvider = observabilityProvider;
    this.networkTracingSpanControllerProvider = networkTracingSpanControllerProvider;
  }

  @Override
  public LoginTracerImpl get() {
    // Resolves the observability provider first and the span controller second, matching the
    // constructor's parameter order. Each call yields a new tracer.
    return newInstance(observabilityProvider.get(), networkTracingSpanControllerProvider.get());
  }

  public static LoginTracerImpl_Factory create(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider) {
    return new LoginTracerImpl_Factory(observabilityProvider, networkTracingSpanControllerProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the tracer directly, skipping the
   * provider lookups.
   */
  public static LoginTracerImpl newInstance(ObservabilityProvider observabilityProvider,
      NetworkTracingSpanController networkTracingSpanController) {
    return new LoginTracerImpl(observabilityProvider, networkTracingSpanController);
  }
}
