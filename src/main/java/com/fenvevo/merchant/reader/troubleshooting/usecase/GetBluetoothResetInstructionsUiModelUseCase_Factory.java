/*
 * Hands out GetBluetoothResetInstructionsUiModelUseCase objects: create() returns one shared
 * factory, and every get() on it builds a new, argument-free use case via newInstance().
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import javax.inject.Provider;

public final class GetBluetoothResetInstructionsUiModelUseCase_Factory implements Provider {
  @Override
  public GetBluetoothResetInstructionsUiModelUseCase get() {
    return newInstance();
  }

  public static GetBluetoothResetInstructionsUiModelUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GetBluetoothResetInstructionsUiModelUseCase newInstance() {
    return new GetBluetoothResetInstructionsUiModelUseCase();
  }

  public static final class InstanceHolder {
    /**
     * Built lazily on the first getInstance() call, and JVM class initialization makes sure only
     * one instance is ever created, even when threads race on that first call.
     */
    private static final GetBluetoothResetInstructionsUiModelUseCase_Factory INSTANCE = new GetBluetoothResetInstructionsUiModelUseCase_Factory();

    private InstanceHolder() {
    }

    public static GetBluetoothResetInstructionsUiModelUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
