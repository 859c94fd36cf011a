/*
 * Makes OptimizelyStub objects with no dependencies: get() delegates to newInstance(), which
 * constructs a new stub, and create() always returns the same factory kept in InstanceHolder.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import u8.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptimizelyStub_Factory implements a_2 {
  @Override
  public OptimizelyStub get() {
    return newInstance();
  }

  public static OptimizelyStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OptimizelyStub newInstance() {
    return new OptimizelyStub();
  }

  public static final class InstanceHolder {
    private static final OptimizelyStub_Factory INSTANCE = new OptimizelyStub_Factory();

    private InstanceHolder() {
    }
  }
}
