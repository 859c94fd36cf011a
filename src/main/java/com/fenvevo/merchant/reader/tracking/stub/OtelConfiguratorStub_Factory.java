/*
 * Creates OtelConfiguratorStub objects on demand: get() forwards to newInstance() for a new stub
 * on every call, and create() returns the shared factory that InstanceHolder builds on first
 * access.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import u8.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OtelConfiguratorStub_Factory implements a_2 {
  @Override
  public OtelConfiguratorStub get() {
    return newInstance();
  }

  public static OtelConfiguratorStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OtelConfiguratorStub newInstance() {
    return new OtelConfiguratorStub();
  }

  public static final class InstanceHolder {
    private static final OtelConfiguratorStub_Factory INSTANCE = new OtelConfiguratorStub_Factory();

    private InstanceHolder() {
    }
  }
}
