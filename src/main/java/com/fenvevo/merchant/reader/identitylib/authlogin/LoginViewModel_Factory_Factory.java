/*
 * Supplies LoginViewModel.Factory objects, so the result is itself a factory for the login view
 * model rather than a view model. get() resolves five providers, for a wrapper from the
 * observability package, app analytics, the auth request config provider, an AuthRequest and an
 * identity observability logger. It forwards them to newInstance, which calls the nested Factory
 * constructor, and create is a static shorthand for the constructor.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.base.analytics.observability.FirebaseWrapper;
import com.fenvevo.merchant.reader.identitylib.observability.IdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.AppAuthRequestConfigProvider;

import app.analytics.AppAnalytics;

import auth.AuthRequest;

import di.Provider;

public final class LoginViewModel_Factory_Factory implements Provider {
  private final Provider firebaseWrapperProvider;

  /**
   * The value from this provider is cast to AppAnalytics and fills the appAnalytics parameter of
   * newInstance.
   */
  private final Provider optimizelyAnalyticsProvider;

  private final Provider appAuthRequestConfigProvider;

  private final Provider authRequestProvider;

  private final Provider identityObservabilityLoggerProvider;

  public LoginViewModel_Factory_Factory(Provider firebaseWrapperProvider,
      Provider optimizelyAnalyticsProvider,
      Provider appAuthRequestConfigProvider,
      Provider authRequestProvider,
      Provider identityObservabilityLoggerProvider) {
    this.firebaseWrapperProvider = firebaseWrapperProvider;
    this.optimizelyAnalyticsProvider = optimizelyAnalyticsProvider;
    this.appAuthRequestConfigProvider = appAuthRequestConfigProvider;
    this.authRequestProvider = authRequestProvider;
    this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
  }

  @Override
  public LoginViewModel.Factory get() {
    // Each call resolves all five providers again and builds a new LoginViewModel.Factory, and a
    // provider that returns another type fails with ClassCastException at its cast.
    return newInstance((FirebaseWrapper) firebaseWrapperProvider.get(), (AppAnalytics) optimizelyAnalyticsProvider.get(), (AppAuthRequestConfigProvider) appAuthRequestConfigProvider.get(), (AuthRequest) authRequestProvider.get(), (IdentityObservabilityLogger) identityObservabilityLoggerProvider.get());
  }

  public static LoginViewModel_Factory_Factory create(
      Provider firebaseWrapperProvider,
      Provider optimizelyAnalyticsProvider,
      Provider appAuthRequestConfigProvider,
      Provider authRequestProvider,
      Provider identityObservabilityLoggerProvider) {
    return new LoginViewModel_Factory_Factory(firebaseWrapperProvider, optimizelyAnalyticsProvider, appAuthRequestConfigProvider, authRequestProvider, identityObservabilityLoggerProvider);
  }

  /**
   * Callers that already hold the five dependencies can call this directly and skip the providers
   * and their casts.
   */
  public static LoginViewModel.Factory newInstance(FirebaseWrapper firebaseWrapper,
      AppAnalytics appAnalytics, AppAuthRequestConfigProvider appAuthRequestConfigProvider,
      AuthRequest authRequest, IdentityObservabilityLogger identityObservabilityLogger) {
    return new LoginViewModel.Factory(firebaseWrapper, appAnalytics, appAuthRequestConfigProvider, authRequest, identityObservabilityLogger);
  }
}
