/*
 * Builds FirmwareUpdateUtil objects from a CardReaderHelper and a RemoteConfig, each read from its
 * own a_2 field, the same type this class implements. get calls both fields' get methods on every
 * call and passes the results to newInstance.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;

import u8.a_2;

public final class FirmwareUpdateUtil_Factory implements a_2 {
  private final a_2 cardReaderHelperProvider;

  private final a_2 remoteConfigProvider;

  public FirmwareUpdateUtil_Factory(a_2 cardReaderHelperProvider,
      a_2 remoteConfigProvider) {
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public FirmwareUpdateUtil get() {
    // Results of each a_2 get call are cast to the needed types; a value of the wrong type throws
    // ClassCastException.
    return newInstance((CardReaderHelper) cardReaderHelperProvider.get(), (RemoteConfig) remoteConfigProvider.get());
  }

  public static FirmwareUpdateUtil_Factory create(a_2 cardReaderHelperProvider,
      a_2 remoteConfigProvider) {
    return new FirmwareUpdateUtil_Factory(cardReaderHelperProvider, remoteConfigProvider);
  }

  public static FirmwareUpdateUtil newInstance(CardReaderHelper cardReaderHelper,
      RemoteConfig remoteConfig) {
    return new FirmwareUpdateUtil(cardReaderHelper, remoteConfig);
  }
}
