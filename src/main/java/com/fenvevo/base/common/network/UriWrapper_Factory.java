/*
 * A stateless Provider that returns a new UriWrapper on every get() call. create() always hands
 * out the same factory, held in a nested holder class.
 */
package com.fenvevo.base.common.network;

import javax.inject.Provider;

public final class UriWrapper_Factory implements Provider {
  @Override
  public UriWrapper get() {
    return newInstance();
  }

  public static UriWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UriWrapper newInstance() {
    return new UriWrapper();
  }

  /**
   * The holder class is loaded, and INSTANCE created, only on the first call to create().
   */
  public static final class InstanceHolder {
    private static final UriWrapper_Factory INSTANCE = new UriWrapper_Factory();

    private InstanceHolder() {}
  }
}
