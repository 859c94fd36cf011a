/*
 * Creates GetReaderNotFoundUiModelUseCase objects with no inputs; one factory instance is shared,
 * while every get() or newInstance() call returns a distinct use case.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import javax.inject.Provider;

public final class GetReaderNotFoundUiModelUseCase_Factory implements Provider {
  @Override
  public GetReaderNotFoundUiModelUseCase get() {
    return newInstance();
  }

  public static GetReaderNotFoundUiModelUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GetReaderNotFoundUiModelUseCase newInstance() {
    return new GetReaderNotFoundUiModelUseCase();
  }

  public static final class InstanceHolder {
    /**
     * Created once, the first time InstanceHolder is used, so calling create() repeatedly
     * allocates nothing.
     */
    private static final GetReaderNotFoundUiModelUseCase_Factory INSTANCE = new GetReaderNotFoundUiModelUseCase_Factory();

    private InstanceHolder() {
    }

    public static GetReaderNotFoundUiModelUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
