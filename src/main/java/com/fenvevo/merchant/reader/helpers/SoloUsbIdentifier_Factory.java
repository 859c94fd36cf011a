/*
 * Creates SoloUsbIdentifier objects from an Android Context, the platform UsbManager and a
 * FeatureUtils, each taken from a javax.inject Provider when get() runs and then passed on to
 * newInstance.
 */
package com.fenvevo.merchant.reader.helpers;

import android.content.Context;
import android.hardware.usb.UsbManager;

import com.fenvevo.base.common.featureflag.FeatureUtils;

import javax.inject.Provider;

public final class SoloUsbIdentifier_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider managerProvider;

  private final Provider featureUtilsProvider;

  public SoloUsbIdentifier_Factory(Provider contextProvider,
      Provider managerProvider, Provider featureUtilsProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.featureUtilsProvider = featureUtilsProvider;
  }

  @Override
  public SoloUsbIdentifier get() {
    // Each call builds a fresh identifier and queries every provider again. Because the Provider
    // type is raw, these casts are the only type check, and a mismatch fails with
    // ClassCastException.
    return newInstance((Context) contextProvider.get(), (UsbManager) managerProvider.get(), (FeatureUtils) featureUtilsProvider.get());
  }

  public static SoloUsbIdentifier_Factory create(Provider contextProvider,
      Provider managerProvider, Provider featureUtilsProvider) {
    return new SoloUsbIdentifier_Factory(contextProvider, managerProvider, featureUtilsProvider);
  }

  public static SoloUsbIdentifier newInstance(Context context, UsbManager manager,
      FeatureUtils featureUtils) {
    return new SoloUsbIdentifier(context, manager, featureUtils);
  }
}
