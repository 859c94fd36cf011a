/*
 * Supplies AppExceptionModifier objects, which need no dependencies. create() always returns the
 * one factory held in InstanceHolder, and get() delegates to newInstance(), which builds a new
 * modifier per call.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import javax.inject.Provider;

public final class AppExceptionModifier_Factory implements Provider {
  @Override
  public AppExceptionModifier get() {
    return newInstance();
  }

  public static AppExceptionModifier_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static AppExceptionModifier newInstance() {
    return new AppExceptionModifier();
  }

  public static final class InstanceHolder {
    /**
     * Set once, when InstanceHolder is first loaded.
     */
    private static final AppExceptionModifier_Factory INSTANCE = new AppExceptionModifier_Factory();

    private InstanceHolder() {}

    public static AppExceptionModifier_Factory getInstance() {
      return INSTANCE;
    }
  }
}
