/*
 * Builds GetReaderSelectionIconUseCase objects for injection: the factory is a lazily made single
 * instance and each get() yields a new use case.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import javax.inject.Provider;

public final class GetReaderSelectionIconUseCase_Factory implements Provider {
  @Override
  public GetReaderSelectionIconUseCase get() {
    return newInstance();
  }

  public static GetReaderSelectionIconUseCase_Factory create() {
    // Returns the same factory on every call; it holds no fields, so sharing it carries no side
    // effects.
    return InstanceHolder.getInstance();
  }

  public static GetReaderSelectionIconUseCase newInstance() {
    return new GetReaderSelectionIconUseCase();
  }

  public static final class InstanceHolder {
    private static final GetReaderSelectionIconUseCase_Factory INSTANCE = new GetReaderSelectionIconUseCase_Factory();

    private InstanceHolder() {
    }

    public static GetReaderSelectionIconUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
