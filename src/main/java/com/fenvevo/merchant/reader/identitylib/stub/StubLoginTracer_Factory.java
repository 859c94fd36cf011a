/*
 * Supplies StubLoginTracer objects through Provider, building a new tracer on every get() and
 * reusing the one factory returned by create().
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import inject.Provider;

public final class StubLoginTracer_Factory implements Provider<StubLoginTracer> {
  @Override
  public StubLoginTracer get() {
    return newInstance();
  }

  public static StubLoginTracer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StubLoginTracer newInstance() {
    return new StubLoginTracer();
  }

  public static final class InstanceHolder {
    private static final StubLoginTracer_Factory INSTANCE = new StubLoginTracer_Factory();

    /**
     * The private constructor keeps the holder from being instantiated, so it only carries
     * INSTANCE.
     */
    private InstanceHolder() {}
  }
}
