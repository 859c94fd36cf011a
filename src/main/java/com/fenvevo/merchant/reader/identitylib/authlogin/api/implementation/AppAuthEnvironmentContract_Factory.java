/*
 * Supplies AppAuthEnvironmentContract objects to dependency injection. The factory keeps a
 * provider of EnvironmentHandler, and each get() call asks that provider for a handler and passes
 * it through newInstance to the contract's constructor.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin.api.implementation;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import inject.Provider;

public final class AppAuthEnvironmentContract_Factory implements Provider {
  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public AppAuthEnvironmentContract_Factory(
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public AppAuthEnvironmentContract get() {
    // Builds a new contract on each call, because this factory keeps no cached instance; any
    // sharing has to come from whatever wraps the factory.
    return newInstance(environmentHandlerProvider.get());
  }

  public static AppAuthEnvironmentContract_Factory create(
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    return new AppAuthEnvironmentContract_Factory(environmentHandlerProvider);
  }

  public static AppAuthEnvironmentContract newInstance(EnvironmentHandler environmentHandler) {
    return new AppAuthEnvironmentContract(environmentHandler);
  }
}
