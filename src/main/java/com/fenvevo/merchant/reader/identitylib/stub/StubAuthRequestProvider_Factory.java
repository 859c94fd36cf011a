/*
 * Supplies StubAuthRequestProvider objects through Provider: get() and newInstance() construct a
 * new one on each call, and create() returns one shared factory.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import javax.inject.Provider;

public final class StubAuthRequestProvider_Factory implements Provider<StubAuthRequestProvider> {
  @Override
  public StubAuthRequestProvider get() {
    return newInstance();
  }

  public static StubAuthRequestProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StubAuthRequestProvider newInstance() {
    return new StubAuthRequestProvider();
  }

  public static final class InstanceHolder {
    /**
     * The factory is built only on the first create() call, and JVM class initialisation
     * guarantees a single instance, even across threads.
     */
    private static final StubAuthRequestProvider_Factory INSTANCE = new StubAuthRequestProvider_Factory();

    private InstanceHolder() {}
  }
}
