/*
 * Supplies PrintFailureReasonMessageMapper objects, which take no arguments: create() returns the
 * one factory kept in InstanceHolder, and get() or newInstance() build a new mapper each time they
 * are called.
 */
package com.fenvevo.merchant.reader.print;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrintFailureReasonMessageMapper_Factory implements Provider {
  @Override
  public PrintFailureReasonMessageMapper get() {
    return newInstance();
  }

  public static PrintFailureReasonMessageMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrintFailureReasonMessageMapper newInstance() {
    return new PrintFailureReasonMessageMapper();
  }

  public static final class InstanceHolder {
    private static final PrintFailureReasonMessageMapper_Factory INSTANCE = new PrintFailureReasonMessageMapper_Factory();

    private InstanceHolder() {
    }
  }
}
