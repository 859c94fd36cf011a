/*
 * Builds GetCardReaderSetupActivityIntentUseCase objects from a SoloUsbIdentifier and a
 * ReaderPreferencesManager, each obtained from its own javax.inject.Provider. The providers are
 * stored at construction; get asks both on every call and passes the results to newInstance, so
 * each call yields a new use case.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class GetCardReaderSetupActivityIntentUseCase_Factory implements Provider {
  private final Provider soloUsbIdentifierProvider;

  private final Provider readerPreferencesManagerProvider;

  public GetCardReaderSetupActivityIntentUseCase_Factory(Provider soloUsbIdentifierProvider,
      Provider readerPreferencesManagerProvider) {
    this.soloUsbIdentifierProvider = soloUsbIdentifierProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
  }

  @Override
  public GetCardReaderSetupActivityIntentUseCase get() {
    // The providers are raw, so each result is cast; a provider returning another type fails here
    // with ClassCastException, and the argument order must match newInstance's parameters.
    return newInstance((SoloUsbIdentifier) soloUsbIdentifierProvider.get(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
  }

  public static GetCardReaderSetupActivityIntentUseCase_Factory create(
      Provider soloUsbIdentifierProvider, Provider readerPreferencesManagerProvider) {
    return new GetCardReaderSetupActivityIntentUseCase_Factory(soloUsbIdentifierProvider, readerPreferencesManagerProvider);
  }

  public static GetCardReaderSetupActivityIntentUseCase newInstance(
      SoloUsbIdentifier soloUsbIdentifier, ReaderPreferencesManager readerPreferencesManager) {
    return new GetCardReaderSetupActivityIntentUseCase(soloUsbIdentifier, readerPreferencesManager);
  }
}
