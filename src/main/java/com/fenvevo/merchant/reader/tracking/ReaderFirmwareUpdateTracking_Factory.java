/*
 * Builds ReaderFirmwareUpdateTracking objects from three stored a_2 providers: get() reads the
 * tracker, card reader helper and preferences manager providers in that order, casts each result
 * and passes them to newInstance(), which calls the constructor.
 */
package com.fenvevo.merchant.reader.tracking;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import u8.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReaderFirmwareUpdateTracking_Factory implements a_2 {
  private final a_2 trackerProvider;

  private final a_2 cardReaderHelperProvider;

  private final a_2 readerPreferencesManagerProvider;

  public ReaderFirmwareUpdateTracking_Factory(a_2 trackerProvider,
      a_2 cardReaderHelperProvider,
      a_2 readerPreferencesManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
  }

  @Override
  public ReaderFirmwareUpdateTracking get() {
    // Each call builds a new object from fresh provider values.
    return newInstance((Analytics) trackerProvider.get(), (CardReaderHelper) cardReaderHelperProvider.get(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
  }

  // All three parameters share the a_2 type, so their order must match the constructor's: a
  // swapped pair compiles but throws ClassCastException on the first get().
  public static ReaderFirmwareUpdateTracking_Factory create(a_2 trackerProvider,
      a_2 cardReaderHelperProvider,
      a_2 readerPreferencesManagerProvider) {
    return new ReaderFirmwareUpdateTracking_Factory(trackerProvider, cardReaderHelperProvider, readerPreferencesManagerProvider);
  }

  public static ReaderFirmwareUpdateTracking newInstance(Analytics tracker,
      CardReaderHelper cardReaderHelper,
      ReaderPreferencesManager readerPreferencesManager) {
    return new ReaderFirmwareUpdateTracking(tracker, cardReaderHelper, readerPreferencesManager);
  }
}
