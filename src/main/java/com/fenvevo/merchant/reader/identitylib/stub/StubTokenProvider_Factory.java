/*
 * Produces a new StubTokenProvider for each get() call, while create() always returns the same
 * factory held in InstanceHolder.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import inject.Provider;

public final class StubTokenProvider_Factory implements Provider<StubTokenProvider> {
  @Override
  public StubTokenProvider get() {
    return newInstance();
  }

  public static StubTokenProvider_Factory create() {
    // Reading INSTANCE triggers InstanceHolder's initialisation on the first call only.
    return InstanceHolder.INSTANCE;
  }

  public static StubTokenProvider newInstance() {
    return new StubTokenProvider();
  }

  public static final class InstanceHolder {
    private static final StubTokenProvider_Factory INSTANCE = new StubTokenProvider_Factory();

    private InstanceHolder() {}
  }
}
