/*
 * Supplies new GetBtResetOptionUiModelUseCase objects, each get() building one through
 * newInstance(), from a single factory shared via create().
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import javax.inject.Provider;

public final class GetBtResetOptionUiModelUseCase_Factory implements Provider {
  @Override
  public GetBtResetOptionUiModelUseCase get() {
    return newInstance();
  }

  public static GetBtResetOptionUiModelUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GetBtResetOptionUiModelUseCase newInstance() {
    return new GetBtResetOptionUiModelUseCase();
  }

  /**
   * The nested holder defers building the factory until getInstance() first runs; its private
   * constructor keeps the holder itself from being instantiated.
   */
  public static final class InstanceHolder {
    private static final GetBtResetOptionUiModelUseCase_Factory INSTANCE = new GetBtResetOptionUiModelUseCase_Factory();

    private InstanceHolder() {
    }

    public static GetBtResetOptionUiModelUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
