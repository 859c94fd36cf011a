/*
 * Supplies StubRefreshTokenProvider objects through Provider: newInstance() does the construction,
 * get() simply calls it, and create() returns the lazily built shared factory.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import inject.Provider;

public final class StubRefreshTokenProvider_Factory implements Provider<StubRefreshTokenProvider> {
  @Override
  public StubRefreshTokenProvider get() {
    // Nothing is cached here, so each call constructs a separate StubRefreshTokenProvider.
    return newInstance();
  }

  public static StubRefreshTokenProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StubRefreshTokenProvider newInstance() {
    return new StubRefreshTokenProvider();
  }

  public static final class InstanceHolder {
    private static final StubRefreshTokenProvider_Factory INSTANCE = new StubRefreshTokenProvider_Factory();

    private InstanceHolder() {}
  }
}
