/*
 * Provides GetBluetoothSetupInstructionsUiModelUseCase objects through javax.inject.Provider; the
 * factory itself is a single shared object while each product is new.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import javax.inject.Provider;

public final class GetBluetoothSetupInstructionsUiModelUseCase_Factory implements Provider {
  @Override
  public GetBluetoothSetupInstructionsUiModelUseCase get() {
    // No dependencies are needed, so each call constructs a separate use case rather than caching
    // one.
    return newInstance();
  }

  public static GetBluetoothSetupInstructionsUiModelUseCase_Factory create() {
    // Always the same object, held in InstanceHolder.
    return InstanceHolder.getInstance();
  }

  public static GetBluetoothSetupInstructionsUiModelUseCase newInstance() {
    return new GetBluetoothSetupInstructionsUiModelUseCase();
  }

  public static final class InstanceHolder {
    private static final GetBluetoothSetupInstructionsUiModelUseCase_Factory INSTANCE = new GetBluetoothSetupInstructionsUiModelUseCase_Factory();

    private InstanceHolder() {
    }

    public static GetBluetoothSetupInstructionsUiModelUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
