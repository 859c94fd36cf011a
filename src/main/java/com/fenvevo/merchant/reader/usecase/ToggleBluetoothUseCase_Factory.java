package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.helpers.BluetoothHelper;

import u8.a_2;

public final class ToggleBluetoothUseCase_Factory implements a_2 {
  private final a_2 bluetoothHelperProvider;

  public ToggleBluetoothUseCase_Factory(a_2 bluetoothHelperProvider) {
    this.bluetoothHelperProvider = bluetoothHelperProvider;
  }

  /**
   * The provider is queried on each call, so whether the BluetoothHelper is shared depends on that
   * provider, not on this factory.
   */
  @Override
  public ToggleBluetoothUseCase get() {
    return newInstance((BluetoothHelper) bluetoothHelperProvider.get());
  }

  public static ToggleBluetoothUseCase_Factory create(a_2 bluetoothHelperProvider) {
    return new ToggleBluetoothUseCase_Factory(bluetoothHelperProvider);
  }

  public static ToggleBluetoothUseCase newInstance(BluetoothHelper bluetoothHelper) {
    return new ToggleBluetoothUseCase(bluetoothHelper);
  }
}
