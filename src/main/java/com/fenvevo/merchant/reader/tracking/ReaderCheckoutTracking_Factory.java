/*
 * Builds ReaderCheckoutTracking objects from seven stored a_2 providers. The constructor and
 * create() only record the providers. Each get() call asks every provider for a value, casts it to
 * the matching parameter type and passes all seven to newInstance(), which calls the
 * ReaderCheckoutTracking constructor. newInstance() can also be called directly when the seven
 * dependencies are already at hand.
 */
package com.fenvevo.merchant.reader.tracking;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import u8.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReaderCheckoutTracking_Factory implements a_2 {
  // Yields the Analytics value passed as the tracker argument; the fields are kept in
  // constructor-parameter order, which is also the order get() reads them in.
  private final a_2 trackerProvider;

  private final a_2 observabilityAdapterProvider;

  private final a_2 configProvider;

  private final a_2 identityModelProvider;

  private final a_2 readerCoreManagerProvider;

  private final a_2 cardReaderHelperProvider;

  private final a_2 readerPreferencesManagerProvider;

  public ReaderCheckoutTracking_Factory(a_2 trackerProvider,
      a_2 observabilityAdapterProvider,
      a_2 configProvider, a_2 identityModelProvider,
      a_2 readerCoreManagerProvider,
      a_2 cardReaderHelperProvider,
      a_2 readerPreferencesManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.observabilityAdapterProvider = observabilityAdapterProvider;
    this.configProvider = configProvider;
    this.identityModelProvider = identityModelProvider;
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
  }

  @Override
  public ReaderCheckoutTracking get() {
    // The providers are read left to right on every call, tracker first and preferences manager
    // last, and nothing is cached here; a provider that returns the wrong type fails with
    // ClassCastException at its cast.
    return newInstance((Analytics) trackerProvider.get(), (ReaderObservabilityAdapterApi) observabilityAdapterProvider.get(), (ConfigProvider) configProvider.get(), (IdentityModel) identityModelProvider.get(), (ReaderCoreManager) readerCoreManagerProvider.get(), (CardReaderHelper) cardReaderHelperProvider.get(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
  }

  public static ReaderCheckoutTracking_Factory create(a_2 trackerProvider,
      a_2 observabilityAdapterProvider,
      a_2 configProvider, a_2 identityModelProvider,
      a_2 readerCoreManagerProvider,
      a_2 cardReaderHelperProvider,
      a_2 readerPreferencesManagerProvider) {
    // Takes the same seven providers in the same order as the constructor. All of them share one
    // type, so two swapped arguments would still compile and would fail only at the casts in
    // get().
    return new ReaderCheckoutTracking_Factory(trackerProvider, observabilityAdapterProvider, configProvider, identityModelProvider, readerCoreManagerProvider, cardReaderHelperProvider, readerPreferencesManagerProvider);
  }

  public static ReaderCheckoutTracking newInstance(Analytics tracker,
      ReaderObservabilityAdapterApi observabilityAdapter, ConfigProvider configProvider,
      IdentityModel identityModel, ReaderCoreManager readerCoreManager,
      CardReaderHelper cardReaderHelper,
      ReaderPreferencesManager readerPreferencesManager) {
    return new ReaderCheckoutTracking(tracker, observabilityAdapter, configProvider, identityModel, readerCoreManager, cardReaderHelper, readerPreferencesManager);
  }
}
