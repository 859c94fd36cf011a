/*
 * Hands out FirebaseWrapperStub objects through a Provider: create() returns the one factory that
 * InstanceHolder builds lazily, and get() or newInstance() construct a new stub with no arguments
 * on each call.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseWrapperStub_Factory implements Provider {
  @Override
  public FirebaseWrapperStub get() {
    return newInstance();
  }

  public static FirebaseWrapperStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseWrapperStub newInstance() {
    return new FirebaseWrapperStub();
  }

  public static final class InstanceHolder {
    private static final FirebaseWrapperStub_Factory INSTANCE = new FirebaseWrapperStub_Factory();

    private InstanceHolder() {
    }
  }
}
