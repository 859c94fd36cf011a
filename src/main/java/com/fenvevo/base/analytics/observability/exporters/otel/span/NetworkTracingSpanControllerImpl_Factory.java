/*
 * Supplies NetworkTracingSpanControllerImpl objects through one shared factory. create() returns
 * the instance held in InstanceHolder, while get() and newInstance() construct a new controller on
 * every call and cache nothing.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.span;

import javax.inject.Provider;

public final class NetworkTracingSpanControllerImpl_Factory implements Provider {
  @Override
  public NetworkTracingSpanControllerImpl get() {
    return newInstance();
  }

  public static NetworkTracingSpanControllerImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NetworkTracingSpanControllerImpl newInstance() {
    return new NetworkTracingSpanControllerImpl();
  }

  public static final class InstanceHolder {
    /**
     * Initialized once, on the first getInstance() call.
     */
    private static final NetworkTracingSpanControllerImpl_Factory INSTANCE = new NetworkTracingSpanControllerImpl_Factory();

    private InstanceHolder() {}

    public static NetworkTracingSpanControllerImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
