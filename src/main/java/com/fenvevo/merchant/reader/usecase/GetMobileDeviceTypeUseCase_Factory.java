/*
 * Builds GetMobileDeviceTypeUseCase objects; get fetches a ConfigProvider from the stored
 * javax.inject.Provider on each call and passes it to newInstance, which calls the constructor
 * directly.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Provider;

public final class GetMobileDeviceTypeUseCase_Factory implements Provider {
  /**
   * Holds the source of the ConfigProvider, not the ConfigProvider itself, despite the name.
   */
  private final Provider configProvider;

  public GetMobileDeviceTypeUseCase_Factory(Provider configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public GetMobileDeviceTypeUseCase get() {
    return newInstance((ConfigProvider) configProvider.get());
  }

  public static GetMobileDeviceTypeUseCase_Factory create(Provider configProvider) {
    return new GetMobileDeviceTypeUseCase_Factory(configProvider);
  }

  public static GetMobileDeviceTypeUseCase newInstance(ConfigProvider configProvider) {
    return new GetMobileDeviceTypeUseCase(configProvider);
  }
}
