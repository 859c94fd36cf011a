/*
 * Builds ReaderTroubleshootingViewModel objects, which need no dependencies: get() and
 * newInstance() return a new view model on each call, and create() returns the single factory held
 * by InstanceHolder, built when that class first loads.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReaderTroubleshootingViewModel_Factory implements Provider {
  @Override
  public ReaderTroubleshootingViewModel get() {
    return newInstance();
  }

  public static ReaderTroubleshootingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReaderTroubleshootingViewModel newInstance() {
    return new ReaderTroubleshootingViewModel();
  }

  public static final class InstanceHolder {
    private static final ReaderTroubleshootingViewModel_Factory INSTANCE = new ReaderTroubleshootingViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
