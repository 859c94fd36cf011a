/*
 * Produces StubLoginFlowTracker objects for injection: get() delegates to newInstance(), which
 * constructs a new tracker every time.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import inject.Provider;

public final class StubLoginFlowTracker_Factory implements Provider<StubLoginFlowTracker> {
  @Override
  public StubLoginFlowTracker get() {
    return newInstance();
  }

  public static StubLoginFlowTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StubLoginFlowTracker newInstance() {
    return new StubLoginFlowTracker();
  }

  public static final class InstanceHolder {
    /**
     * Initialised only when InstanceHolder is first touched, which happens through create().
     */
    private static final StubLoginFlowTracker_Factory INSTANCE = new StubLoginFlowTracker_Factory();

    private InstanceHolder() {}
  }
}
