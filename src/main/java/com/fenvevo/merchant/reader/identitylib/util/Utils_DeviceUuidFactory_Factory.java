/*
 * Creates Utils.DeviceUuidFactory objects from a Context that is fetched from its Provider each
 * time get() runs, while create() and the constructor only store that provider.
 */
package com.fenvevo.merchant.reader.identitylib.util;

import android.content.Context;

import javax.inject.Provider;

public final class Utils_DeviceUuidFactory_Factory implements Provider<Utils.DeviceUuidFactory> {
  private final Provider<Context> contextProvider;

  public Utils_DeviceUuidFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Utils.DeviceUuidFactory get() {
    return newInstance(contextProvider.get());
  }

  public static Utils_DeviceUuidFactory_Factory create(Provider<Context> contextProvider) {
    return new Utils_DeviceUuidFactory_Factory(contextProvider);
  }

  public static Utils.DeviceUuidFactory newInstance(Context context) {
    // It is built with no enclosing Utils instance, so DeviceUuidFactory is a static nested class.
    return new Utils.DeviceUuidFactory(context);
  }
}
