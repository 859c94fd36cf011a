/*
 * Builds ReaderOSUtils objects around a ReaderConfigurationModel read from a stored a_2 field; get
 * fetches the model on each call and passes it to newInstance.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import u8.a_2;

public final class ReaderOSUtils_Factory implements a_2 {
  private final a_2 readerConfigurationModelProvider;

  public ReaderOSUtils_Factory(a_2 readerConfigurationModelProvider) {
    this.readerConfigurationModelProvider = readerConfigurationModelProvider;
  }

  @Override
  public ReaderOSUtils get() {
    return newInstance((ReaderConfigurationModel) readerConfigurationModelProvider.get());
  }

  public static ReaderOSUtils_Factory create(a_2 readerConfigurationModelProvider) {
    return new ReaderOSUtils_Factory(readerConfigurationModelProvider);
  }

  /**
   * Takes the model directly, so callers with a ReaderConfigurationModel in hand can skip the a_2
   * field.
   */
  public static ReaderOSUtils newInstance(
      ReaderConfigurationModel readerConfigurationModel) {
    return new ReaderOSUtils(readerConfigurationModel);
  }
}
