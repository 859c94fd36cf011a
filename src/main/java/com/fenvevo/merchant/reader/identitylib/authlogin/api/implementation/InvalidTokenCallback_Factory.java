/*
 * Supplies InvalidTokenCallback objects to dependency injection. Each get() pulls a
 * LoginIntentProvider from the stored provider and hands it to the callback's constructor through
 * newInstance.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin.api.implementation;

import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;

import inject.Provider;

public final class InvalidTokenCallback_Factory implements Provider {
  private final Provider<LoginIntentProvider> loginIntentProvider;

  public InvalidTokenCallback_Factory(Provider<LoginIntentProvider> loginIntentProvider) {
    this.loginIntentProvider = loginIntentProvider;
  }

  @Override
  public InvalidTokenCallback get() {
    // The dependency is resolved at call time rather than at construction, so each callback
    // receives whatever LoginIntentProvider the injected provider returns at that moment.
    return newInstance(loginIntentProvider.get());
  }

  public static InvalidTokenCallback_Factory create(
      Provider<LoginIntentProvider> loginIntentProvider) {
    return new InvalidTokenCallback_Factory(loginIntentProvider);
  }

  public static InvalidTokenCallback newInstance(LoginIntentProvider loginIntentProvider) {
    return new InvalidTokenCallback(loginIntentProvider);
  }
}
