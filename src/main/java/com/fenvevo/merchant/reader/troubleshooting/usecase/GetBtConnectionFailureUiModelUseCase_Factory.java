/*
 * Factory for GetBtConnectionFailureUiModelUseCase: one lazily created shared factory whose get()
 * and newInstance() both yield a fresh use case with no arguments.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import javax.inject.Provider;

public final class GetBtConnectionFailureUiModelUseCase_Factory implements Provider {
  @Override
  public GetBtConnectionFailureUiModelUseCase get() {
    return newInstance();
  }

  public static GetBtConnectionFailureUiModelUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GetBtConnectionFailureUiModelUseCase newInstance() {
    return new GetBtConnectionFailureUiModelUseCase();
  }

  public static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first loaded, which happens exactly once even if several
     * threads call create() at the same moment.
     */
    private static final GetBtConnectionFailureUiModelUseCase_Factory INSTANCE = new GetBtConnectionFailureUiModelUseCase_Factory();

    private InstanceHolder() {
    }

    public static GetBtConnectionFailureUiModelUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
