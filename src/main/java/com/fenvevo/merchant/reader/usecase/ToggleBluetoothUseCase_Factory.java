/*
 * Builds ToggleBluetoothUseCase objects around a BluetoothHelper taken from a stored
 * javax.inject.Provider; get fetches the helper and passes it to newInstance.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.helpers.BluetoothHelper;

import javax.inject.Provider;

public final class ToggleBluetoothUseCase_Factory implements Provider {
  private final Provider bluetoothHelperProvider;

  public ToggleBluetoothUseCase_Factory(Provider bluetoothHelperProvider) {
    this.bluetoothHelperProvider = bluetoothHelperProvider;
  }

  @Override
  public ToggleBluetoothUseCase get() {
    return newInstance((BluetoothHelper) bluetoothHelperProvider.get());
  }

  public static ToggleBluetoothUseCase_Factory create(Provider bluetoothHelperProvider) {
    return new ToggleBluetoothUseCase_Factory(bluetoothHelperProvider);
  }

  /**
   * Lets callers that already hold a BluetoothHelper build the use case directly, without going
   * through a provider.
   */
  public static ToggleBluetoothUseCase newInstance(BluetoothHelper bluetoothHelper) {
    return new ToggleBluetoothUseCase(bluetoothHelper);
  }
}
