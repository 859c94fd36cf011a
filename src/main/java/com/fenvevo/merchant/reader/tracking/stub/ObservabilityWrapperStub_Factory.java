/*
 * Supplies ObservabilityWrapperStub objects through the a_2 interface. The factory is a single
 * instance, created when InstanceHolder is first loaded by create(), while get() and newInstance()
 * return a new stub per call.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import u8.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObservabilityWrapperStub_Factory implements a_2 {
  @Override
  public ObservabilityWrapperStub get() {
    return newInstance();
  }

  public static ObservabilityWrapperStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObservabilityWrapperStub newInstance() {
    return new ObservabilityWrapperStub();
  }

  public static final class InstanceHolder {
    private static final ObservabilityWrapperStub_Factory INSTANCE = new ObservabilityWrapperStub_Factory();

    private InstanceHolder() {
    }
  }
}
