/*
 * Provides OtelOkhttpFactoryStub objects as a Provider: each get() or newInstance() call returns a
 * newly built stub, and create() returns the single factory that InstanceHolder sets up the first
 * time it is used.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OtelOkhttpFactoryStub_Factory implements Provider {
  @Override
  public OtelOkhttpFactoryStub get() {
    return newInstance();
  }

  public static OtelOkhttpFactoryStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OtelOkhttpFactoryStub newInstance() {
    return new OtelOkhttpFactoryStub();
  }

  public static final class InstanceHolder {
    private static final OtelOkhttpFactoryStub_Factory INSTANCE = new OtelOkhttpFactoryStub_Factory();

    private InstanceHolder() {
    }
  }
}
