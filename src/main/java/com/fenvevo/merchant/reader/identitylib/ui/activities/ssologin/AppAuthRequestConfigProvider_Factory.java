/*
 * Builds AppAuthRequestConfigProvider objects from six injected dependencies. The factory stores
 * one Provider per dependency, and get() asks each for a value in constructor order and passes
 * them to newInstance(), which calls the AppAuthRequestConfigProvider constructor. Unlike the stub
 * factories, create() builds a new factory on each call rather than returning a shared one.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.network.UriWrapper;
import com.fenvevo.base.common.util.LocaleUtils;

import inject.Provider;

public final class AppAuthRequestConfigProvider_Factory implements Provider<AppAuthRequestConfigProvider> {
  /**
   * This is one of six providers fixed at construction, and none is read until get() runs, so
   * dependencies are resolved lazily.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  /**
   * ReaderMfaPreferenceStorage_Factory implements this Provider type, so it can be passed here.
   */
  private final Provider<ReaderMfaPreferenceStorage> mfaPreferenceStorageProvider;

  private final Provider<UriWrapper> uriWrapperProvider;

  public AppAuthRequestConfigProvider_Factory(Provider<Context> contextProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ConfigProvider> configProvider, Provider<LocaleUtils> localeUtilsProvider,
      Provider<ReaderMfaPreferenceStorage> mfaPreferenceStorageProvider,
      Provider<UriWrapper> uriWrapperProvider) {
    this.contextProvider = contextProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.configProvider = configProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.mfaPreferenceStorageProvider = mfaPreferenceStorageProvider;
    this.uriWrapperProvider = uriWrapperProvider;
  }

  @Override
  public AppAuthRequestConfigProvider get() {
    // Each call resolves all six providers again, so two get() calls ask contextProvider twice,
    // and whether the same Context comes back depends on that provider.
    return newInstance(contextProvider.get(), deviceInformationProvider.get(), configProvider.get(), localeUtilsProvider.get(), mfaPreferenceStorageProvider.get(), uriWrapperProvider.get());
  }

  public static AppAuthRequestConfigProvider_Factory create(
      Provider<Context> contextProvider, Provider<DeviceInformation> deviceInformationProvider,
      Provider<ConfigProvider> configProvider, Provider<LocaleUtils> localeUtilsProvider,
      Provider<ReaderMfaPreferenceStorage> mfaPreferenceStorageProvider,
      Provider<UriWrapper> uriWrapperProvider) {
    // Returns a new factory per call that holds the given providers without checking them for
    // null.
    return new AppAuthRequestConfigProvider_Factory(contextProvider, deviceInformationProvider, configProvider, localeUtilsProvider, mfaPreferenceStorageProvider, uriWrapperProvider);
  }

  /**
   * Takes values that are already resolved, so callers can skip providers, and get() is a thin
   * wrapper around it.
   */
  public static AppAuthRequestConfigProvider newInstance(Context context,
      DeviceInformation deviceInformation, ConfigProvider configProvider,
      LocaleUtils localeUtils, ReaderMfaPreferenceStorage mfaPreferenceStorage, UriWrapper uriWrapper) {
    return new AppAuthRequestConfigProvider(context, deviceInformation, configProvider, localeUtils, mfaPreferenceStorage, uriWrapper);
  }
}
