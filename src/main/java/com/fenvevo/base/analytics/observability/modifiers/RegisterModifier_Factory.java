/*
 * Builds RegisterModifier objects around a ConfigProvider taken from the injected provider each
 * time get() runs. newInstance() lets callers supply the ConfigProvider directly.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Provider;

public final class RegisterModifier_Factory implements Provider {
  private final Provider configProvider;

  public RegisterModifier_Factory(Provider configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public RegisterModifier get() {
    // A provider that returns another type fails here with ClassCastException.
    return newInstance((ConfigProvider) configProvider.get());
  }

  public static RegisterModifier_Factory create(Provider configProvider) {
    return new RegisterModifier_Factory(configProvider);
  }

  public static RegisterModifier newInstance(ConfigProvider configProvider) {
    return new RegisterModifier(configProvider);
  }
}
