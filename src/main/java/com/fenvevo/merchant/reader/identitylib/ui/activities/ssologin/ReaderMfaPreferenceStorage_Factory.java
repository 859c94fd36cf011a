/*
 * Builds ReaderMfaPreferenceStorage from a PreferenceStorageBuilder supplied by an injected
 * Provider: get() resolves the builder and hands it to newInstance(), which calls the constructor.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin;

import com.fenvevo.base.common.storage.PreferenceStorageBuilder;

import javax.inject.Provider;

public final class ReaderMfaPreferenceStorage_Factory implements Provider<ReaderMfaPreferenceStorage> {
  private final Provider<PreferenceStorageBuilder> preferenceStorageBuilderProvider;

  public ReaderMfaPreferenceStorage_Factory(
      Provider<PreferenceStorageBuilder> preferenceStorageBuilderProvider) {
    this.preferenceStorageBuilderProvider = preferenceStorageBuilderProvider;
  }

  @Override
  public ReaderMfaPreferenceStorage get() {
    // The builder is fetched on every call rather than once at construction, so each storage gets
    // whatever the provider returns at that moment.
    return newInstance(preferenceStorageBuilderProvider.get());
  }

  public static ReaderMfaPreferenceStorage_Factory create(
      Provider<PreferenceStorageBuilder> preferenceStorageBuilderProvider) {
    return new ReaderMfaPreferenceStorage_Factory(preferenceStorageBuilderProvider);
  }

  public static ReaderMfaPreferenceStorage newInstance(
      PreferenceStorageBuilder preferenceStorageBuilder) {
    return new ReaderMfaPreferenceStorage(preferenceStorageBuilder);
  }
}
