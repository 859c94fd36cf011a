/*
 * Supplies ReaderQualityIndicatorEventHandler instances wired with a reader preferences manager, a
 * card reader helper, an observability adapter and an event bus wrapper. The constructor only
 * stores the four providers, and nothing is resolved until get() fetches one value from each and
 * delegates to newInstance. Code that already holds the four objects can call newInstance directly
 * and skip the providers.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import di.Provider;

public final class ReaderQualityIndicatorEventHandler_Factory implements Provider {
  private final Provider readerPreferencesManagerProvider;

  private final Provider cardReaderHelperProvider;

  private final Provider observabilityAdapterProvider;

  private final Provider eventBusWrapperProvider;

  /**
   * The providers are stored unchecked, so a null one only fails, with NullPointerException, when
   * get() first uses it.
   */
  public ReaderQualityIndicatorEventHandler_Factory(
      Provider readerPreferencesManagerProvider,
      Provider cardReaderHelperProvider,
      Provider observabilityAdapterProvider,
      Provider eventBusWrapperProvider) {
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.observabilityAdapterProvider = observabilityAdapterProvider;
    this.eventBusWrapperProvider = eventBusWrapperProvider;
  }

  @Override
  public ReaderQualityIndicatorEventHandler get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order, and
    // a raw provider that returns another type fails with ClassCastException at its cast.
    return newInstance((ReaderPreferencesManager) readerPreferencesManagerProvider.get(), (CardReaderHelper) cardReaderHelperProvider.get(), (ReaderObservabilityAdapterApi) observabilityAdapterProvider.get(), (EventBusWrapper) eventBusWrapperProvider.get());
  }

  public static ReaderQualityIndicatorEventHandler_Factory create(
      Provider readerPreferencesManagerProvider,
      Provider cardReaderHelperProvider,
      Provider observabilityAdapterProvider,
      Provider eventBusWrapperProvider) {
    return new ReaderQualityIndicatorEventHandler_Factory(readerPreferencesManagerProvider, cardReaderHelperProvider, observabilityAdapterProvider, eventBusWrapperProvider);
  }

  public static ReaderQualityIndicatorEventHandler newInstance(
      ReaderPreferencesManager readerPreferencesManager, CardReaderHelper cardReaderHelper,
      ReaderObservabilityAdapterApi observabilityAdapter, EventBusWrapper eventBusWrapper) {
    return new ReaderQualityIndicatorEventHandler(readerPreferencesManager, cardReaderHelper, observabilityAdapter, eventBusWrapper);
  }
}
