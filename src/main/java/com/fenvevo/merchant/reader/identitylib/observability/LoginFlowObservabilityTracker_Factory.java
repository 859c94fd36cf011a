/*
 * Supplies LoginFlowObservabilityTracker objects to dependency injection. The tracker is built
 * from an ObservabilityProvider and a LoginTracer. Each get() resolves both from the stored
 * providers and passes them to the tracker's constructor.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import inject.Provider;

public final class LoginFlowObservabilityTracker_Factory implements Provider {
  private final Provider<ObservabilityProvider> observabilityProvider;

  /**
   * Provides the LoginTracer interface type rather than a concrete class; whichever implementation
   * the injection setup binds, such as LoginTracerImpl, is what the tracker receives.
   */
  private final Provider<LoginTracer> loginTracerProvider;

  public LoginFlowObservabilityTracker_Factory(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<LoginTracer> loginTracerProvider) {
    this.observabilityProvider = observabilityProvider;
    this.loginTracerProvider = loginTracerProvider;
  }

  @Override
  public LoginFlowObservabilityTracker get() {
    // Resolves both dependencies on each call, in constructor order, and returns a new tracker
    // each time.
    return newInstance(observabilityProvider.get(), loginTracerProvider.get());
  }

  public static LoginFlowObservabilityTracker_Factory create(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<LoginTracer> loginTracerProvider) {
    return new LoginFlowObservabilityTracker_Factory(observabilityProvider, loginTracerProvider);
  }

  public static LoginFlowObservabilityTracker newInstance(
      ObservabilityProvider observabilityProvider, LoginTracer loginTracer) {
    return new LoginFlowObservabilityTracker(observabilityProvider, loginTracer);
  }
}
