/*
 * Supplies BuildVersionProvider objects, which need no dependencies. create() returns the one
 * factory kept in InstanceHolder, and get() builds a new BuildVersionProvider through
 * newInstance() on every call.
 */
package com.fenvevo.base.common.config;

import javax.inject.Provider;

public final class BuildVersionProvider_Factory implements Provider {
  @Override
  public BuildVersionProvider get() {
    return newInstance();
  }

  public static BuildVersionProvider_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static BuildVersionProvider newInstance() {
    return new BuildVersionProvider();
  }

  public static final class InstanceHolder {
    /**
     * Created once, on the first getInstance() call.
     */
    private static final BuildVersionProvider_Factory INSTANCE = new BuildVersionProvider_Factory();

    private InstanceHolder() {}

    public static BuildVersionProvider_Factory getInstance() {
      return INSTANCE;
    }
  }
}
